package unnamed;

/** Holds the tutor window a dialog was opened from, so the dialog can reach its activity. */
public final class HostHolder {
    public final AppContext host;

    public HostHolder(AppContext host) {
        this.host = host;
    }
}
