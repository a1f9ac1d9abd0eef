package unnamed;

/**
 * One upload to a Play services API with what it needs: the app's components (configuration,
 * API client, session manager, executor), the app secret, whether errors are shown, and the
 * legend and redaction payload it sends.
 */
public final class TaskRequest {
    public final AppComponents components;
    public final String appSecret;
    public final boolean showErrors;
    public String legend;
    public Object payload;

    public TaskRequest(AppComponents components, String appSecret, boolean showErrors) {
        this.components = components;
        this.appSecret = appSecret;
        this.showErrors = showErrors;
    }

    /** The legend and payload to send, taken together at the moment of sending. */
    public LegendStyle buildLegendStyle() {
        LegendStyle style = new LegendStyle(0);
        style.legend = legend;
        style.payload = payload;
        return style;
    }

    /** Sends the legend and payload on the components' executor. */
    public void execute() {
        components.getExecutor().execute(new SessionTask(this, (byte) 2));
    }
}
