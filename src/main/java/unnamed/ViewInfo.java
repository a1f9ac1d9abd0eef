/*
 * Content frame that passes key events to its delegate before normal dispatch. A touch-down more
 * than 5 px outside its bounds closes the options panel and consumes the touch. Background
 * resources are loaded through Checks2.loadDrawable rather than the framework default.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.widget.ContentFrameLayout;

/**
 * {@link ContentFrameLayout} that lets its window delegate handle key events and touches outside it.
 */
public final class ViewInfo extends ContentFrameLayout {
	public final CompatDelegate controller;

	public ViewInfo(CompatDelegate controller, android.content.Context context) {
		super(context);
		this.controller = controller;
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		// The operator short-circuits, so normal dispatch runs only when the delegate does not
		// consume the event.
		return this.controller.handleKeyEvent(event) || super.dispatchKeyEvent(event);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// There is a 5-pixel slack on each side. With a width of 200, x = 205 counts as inside
			// and x = 206 closes the panel.
			if (x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
				this.controller.closePanel(this.controller.getPanelState(Window.FEATURE_OPTIONS_PANEL), true);
				return true;
			}
		}

		// Moves, ups and touches inside the slack fall through to the normal interception logic.
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public final void setBackgroundResource(int resid) {
		this.setBackgroundDrawable(Checks2.loadDrawable(this.getContext(), resid));
	}
}
