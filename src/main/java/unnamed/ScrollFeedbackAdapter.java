/*
 * Passes scroll progress and scroll-limit events from a NestedScrollView to the platform
 * ScrollFeedbackProvider, forwarding every argument unchanged.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackAdapter implements ScrollFeedbackListener {

  public final ScrollFeedbackProvider provider;

  public ScrollFeedbackAdapter(NestedScrollView view) {
    // The provider is created for this one view, so each adapter serves only the view it was built
    // with.
    provider = ScrollFeedbackProvider.createProvider(view);
  }

  @Override
  public final void onScrollProgress(
      int direction, int currentX, int currentY, int maxScrollRange) {
    provider.onScrollProgress(direction, currentX, currentY, maxScrollRange);
  }

  @Override
  public final void onScrollLimit(int direction, int source, int axis, boolean isMaxScroll) {
    provider.onScrollLimit(direction, source, axis, isMaxScroll);
  }
}
