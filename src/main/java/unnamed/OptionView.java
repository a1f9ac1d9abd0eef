package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.zenvotro.svggraphics.SVGView;

/**
 * One answer button of the millionaire and fame boards (millionaire/option_box.svg): its label,
 * a result text at the right (the audience's percent) and the fill that marks it right or wrong.
 * A tap hands its index to the owner.
 */
public final class OptionView {
    public final BaseTextHelper owner;
    public final int index;
    public final SVGView view;

    public OptionView(BaseTextHelper owner, LinearLayout container, int index, String svg) {
        this.owner = owner;
        this.index = index;
        view = new SVGView(container.getContext());
        view.zoomEnabled = false;
        view.panEnabled = false;
        view.setSvg(svg);
        view.setOnClickListener(new ClickDispatchListener(this, (byte) 0x1C));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        container.addView(view, params);
    }

    /** Shows the option text after its letter, e.g. "B: Lagos"; a blank text shows nothing. */
    public final void setLabel(String text) {
        TextNode label = (TextNode) view.graphic.document.findById("label");
        label.content = text == null || text.trim().isEmpty() ? " " : (char) ('A' + index) + ": " + text;
        label.updateLayout();
        view.refresh(true);
    }

    /** Shows text (the audience's share) at the right when shown; highlight marks the top pick. */
    public final void setPercent(String text, boolean shown, boolean highlight) {
        TextNode percent = (TextNode) view.graphic.document.findById("percent");
        percent.content = shown ? text : " ";
        percent.setPropertyRecursive(false, "fill", highlight ? "#ffeb3b" : "#ffffff");
        percent.updateLayout();
        view.refresh(true);
    }

    /** Fills the button green: the right answer. */
    public final void markCorrect() {
        view.graphic.document.findById("back_grad").setPropertyRecursive(false, "fill", "url(#SVGID_GREEN)");
        view.refresh(true);
    }

    /** Shows the right answer when the game ends without one chosen. */
    public final void markAnswer() {
        view.setVisibility(View.VISIBLE);
        markCorrect();
    }
}
