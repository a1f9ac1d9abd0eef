package unnamed;

import java.util.regex.Matcher;

/**
 * The text the chat page returns on clearing: the custom:// image URLs it showed. In the
 * background each one's cached image file ("<type>/<key>.png", see ChartImageClient) is deleted.
 */
public final class ValueWrapper implements BackgroundTask {
    public final String value;

    public ValueWrapper(String value) {
        this.value = value;
    }

    @Override
    public void doInBackground() {
        for (String url : value.split("[\\s,\"'\\[\\]]+")) {
            Matcher matcher = ImageRequests.pattern.matcher(url);
            if (matcher.find()) {
                FileUtils.fileFor(matcher.group(1) + "/" + matcher.group(2).trim() + ".png").delete();
            }
        }
    }
}
