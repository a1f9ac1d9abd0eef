package unnamed;

/** Creates a component from the container of its dependencies. */
public interface DependencyFactory {
    Object provide(ReportViewBuilder container);
}
