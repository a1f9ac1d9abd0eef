/*
 * One listener class serves several NoteActivity controls, with the byte passed at construction
 * choosing the action. 0 finishes the activity. 1 toggles eraser mode on every draw view and swaps
 * the button's label and icon. 2 puts the draw controller in mode 1. 3 clears all strokes and math
 * inputs. Any other value lazily builds a floating draw layer, attaches it once to the activity's
 * container, and then refreshes its theme.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvotro.nicev.DrawInputView;
import com.zenvotro.nicev.FloatingLinearLayout;
import com.zenvotro.nicev.RoundButton;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.NoteActivity;

public final class NoteToolbarClickListener implements View.OnClickListener {
	/**
	 * Values 0 to 3 select fixed actions, and every other value takes the floating-layer branch.
	 */
	public final byte actionType;
	public final NoteActivity activity;

	public NoteToolbarClickListener(NoteActivity activity, byte actionType) {
		this.actionType = actionType;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (actionType) {
			case 0: {
				activity.finish();
				return;
			}
			case 1: {
				// The flag is flipped first, so the loop and the button update below both read the
				// new state.
				activity.hasPendingDraw = !activity.hasPendingDraw;

				for (Object inputView :
						activity.drawGroupView.drawViews) {
					((DrawInputView) inputView).setEraserMode(activity.hasPendingDraw);
				}

				// With eraser mode on, the button shows the draw icon and no text. With it off, it
				// shows the eraser icon and the label "Eraser".
				if (activity.hasPendingDraw) {
					activity.drawButton.setText("");
					activity.drawButton.setIcon(ImageEncoder.loadTintedBitmap(activity,
						R.drawable.ic_draw, Color.WHITE));
				} else {
					activity.drawButton.setText("Eraser");
					activity.drawButton.setIcon(ImageEncoder.loadTintedBitmap(activity,
						R.drawable.ic_eraser, Color.WHITE));
				}

				return;
			}
			case 2: {
				activity.drawController.setMode(1);

				return;
			}
			case 3: {
				DrawController request = activity.drawController;

				// Strokes on every draw view in the controller's group are cleared first, then
				// each math input controller is cleared.
				for (Object drawInputView : request.drawGroup.drawViews) {
					((DrawInputView) drawInputView).clearStrokes();
				}

				for (Object inputController : request.inputs) {
					((MathInputController) inputController).clear();
				}

				return;
			}
			default: {
				// The controller keeps the attached flag and the layer views across clicks, so
				// later clicks reuse the same layer.
				CountdownTimer controller = activity.toggleController;
				ViewGroup container = activity.parentContainer;

				// The floating draw layer is inflated and attached only once
				if (!controller.attached) {
					controller.floatLayer = (FloatingLinearLayout) LayoutInflater.from(container.getContext())
							.inflate(R.layout.note_blank_float_layer, container, false);

					controller.drawButton = (RoundButton) ((FloatingLinearLayout) controller.floatLayer).findViewById(R.id.draw_button);

					controller.drawInputView = (DrawInputView) ((FloatingLinearLayout) controller.floatLayer).findViewById(R.id.draw_input_view);

					((RoundButton) ((FloatingLinearLayout) controller.floatLayer).findViewById(R.id.close_button)).setOnClickListener(new CloseClickListener(controller, container, (byte) 0));

					((RoundButton) controller.drawButton).setOnClickListener(new ClickHandler(controller, (byte) 3));

					((DrawInputView) controller.drawInputView).setEnableMenu(false);
					((DrawInputView) controller.drawInputView).setEnableFocus(true);
					((FloatingLinearLayout) controller.floatLayer).setEnableResize(true);

					int height = ClassroomHelper.getScreenHeight();
					int width = Resources.getSystem().getDisplayMetrics().widthPixels;

					// Four fifths of the screen, centered
					int blankWidth = width < height ? (width * 4 / 5) : (height * 4 / 5);
					int blankHeight = width < height ? (height * 4 / 5) : (height * 4 / 5);

					// Worked example: a 1080x1920 portrait screen gives 864x1536 with margins of
					// 108 and 192. A 1920x1080 landscape screen gives 864x864 with margins of 528
					// and 108.
					int stableLeftMargin = (width - blankWidth) / 2;
					int stableTopMargin = (height - blankHeight) / 2;
					ViewGroup.MarginLayoutParams blankLayoutParams = new ViewGroup.MarginLayoutParams(blankWidth,
						blankHeight);
					blankLayoutParams.leftMargin = stableLeftMargin;
					blankLayoutParams.topMargin = stableTopMargin;

					container.addView((FloatingLinearLayout) controller.floatLayer, blankLayoutParams);

					// The flag is set only after addView, so later clicks skip inflating and
					// adding a second layer.
					controller.attached = true;
				}

				// This runs on every click, including the first, and passes true when dark mode is
				// off.
				activity.toggleController.updateTheme(!AppUtils.isDarkMode());

				return;
			}
		}
	}
}
