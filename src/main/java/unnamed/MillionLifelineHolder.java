package unnamed;

import android.view.View;

import com.zenvotro.svggraphics.SVGView;

/**
 * One lifeline button of the millionaire board (type 1 fifty-fifty, 2 ask the audience, 3 call a
 * friend, 4 change question, 5 walk away), drawn from its SVG; a tap goes to ClickDispatchListener
 * kind 0x1B while the lifeline is still checked (available).
 */
public final class MillionLifelineHolder {
    public final MillionGameFragment fragment;
    public final int type;
    public final SVGView view;
    public boolean checked = true;

    public MillionLifelineHolder(MillionGameFragment fragment, int boxId, View rootView, int type, String svgPath) {
        this.fragment = fragment;
        this.type = type;
        this.view = (SVGView) rootView.findViewById(boxId);
        view.zoomEnabled = false;
        view.panEnabled = false;
        view.setSvg(FileUtils.readAsset(fragment.getHostContext(), svgPath));
        view.setOnClickListener(new ClickDispatchListener(this, (byte) 0x1B));
        switch (type) {
            case 1:
                fragment.fiftyButton = view;
                break;
            case 2:
                fragment.audienceButton = view;
                break;
            case 3:
                fragment.friendButton = view;
                break;
            case 4:
                fragment.changeButton = view;
                break;
            default:
                break;
        }
    }
}
