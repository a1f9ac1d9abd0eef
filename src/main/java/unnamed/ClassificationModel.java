package unnamed;

/** A model of a model group (layout, seed or classifier). */
public interface ClassificationModel {
}
