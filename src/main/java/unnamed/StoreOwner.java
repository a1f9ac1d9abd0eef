package unnamed;

/**
 * Owns the ModelStore that keeps its view models.
 */
public interface StoreOwner {
    ModelStore getModelStore();
}
