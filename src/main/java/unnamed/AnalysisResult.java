package unnamed;

/**
 * The outcome of an analysis or import task: a text (an HTML page, a link or a message) and a flag
 * saying whether the text is the result itself or only a message to show. Callers name the pair
 * by their use: text/message/url and success/isHtml/hasUrl hold the same two values.
 */
public final class AnalysisResult {
    public final String text;
    public final String message;
    public final String url;
    public final boolean success;
    public final boolean isHtml;
    public final boolean hasUrl;

    public AnalysisResult(String text, boolean success) {
        this.text = text;
        this.message = text;
        this.url = text;
        this.success = success;
        this.isHtml = success;
        this.hasUrl = success;
    }
}
