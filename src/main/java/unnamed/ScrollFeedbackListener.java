package unnamed;

/** Told how far a scroll has gone and when it hits a limit, to give haptic feedback. */
public interface ScrollFeedbackListener {
    void onScrollProgress(int direction, int currentX, int currentY, int maxScrollRange);

    void onScrollLimit(int direction, int source, int axis, boolean isMaxScroll);
}
