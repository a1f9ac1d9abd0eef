/*
 * Mutable pair of a string key and a ReportViewBuilder value.
 */
package unnamed;

public final class ConfigEntry {
	public ReportViewBuilder value;
	public String key;
}
