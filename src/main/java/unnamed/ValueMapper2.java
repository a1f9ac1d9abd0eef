/*
 * Produces an arbitrary result object from a ReportViewBuilder through its single method.
 */
package unnamed;

public interface ValueMapper2 {
    Object map(ReportViewBuilder builderrviors);
}
