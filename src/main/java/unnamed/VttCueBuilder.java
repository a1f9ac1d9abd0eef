package unnamed;

import android.text.Layout;

import androidx.media3.common.text.Cue;

/**
 * The settings and text of one WebVTT cue while it is read; toCueDraft turns them into a cue
 * builder. Unset values keep the WebVTT defaults: centred text, full width, automatic line.
 */
public final class VttCueBuilder {
    public CharSequence text;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public float line = Cue.DIMEN_UNSET;
    public int lineType = Cue.TYPE_UNSET;
    public int lineAnchor = Cue.TYPE_UNSET;
    public float position = Cue.DIMEN_UNSET;
    public int positionAnchor = Cue.TYPE_UNSET;
    public float size = 1.0f;
    public int verticalType = Cue.TYPE_UNSET;

    public Cue.Builder toCueDraft() {
        Cue.Builder builder = new Cue.Builder();
        if (text != null) {
            builder.setText(text);
        }
        builder.setTextAlignment(alignment);
        builder.setLine(line, lineType);
        builder.setLineAnchor(lineAnchor);
        builder.setPosition(position);
        builder.setPositionAnchor(positionAnchor);
        builder.setSize(size);
        builder.setVerticalType(verticalType);
        return builder;
    }
}
