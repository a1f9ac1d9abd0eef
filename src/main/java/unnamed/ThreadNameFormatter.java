package unnamed;

/** Names a codec thread by a prefix and the track type it serves. */
public final class ThreadNameFormatter {
    private ThreadNameFormatter() {
    }

    public static String format(int trackType, String prefix) {
        StringBuilder label = new StringBuilder(prefix);
        if (trackType == 1) {
            label.append("Audio");
        } else if (trackType == 2) {
            label.append("Video");
        } else {
            label.append("Unknown(").append(trackType).append(")");
        }
        return label.toString();
    }
}
