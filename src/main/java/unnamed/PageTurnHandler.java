package unnamed;

import android.media.SoundPool;

/**
 * Turns the pages of a flip view: ResultDispatcher kind 6 plays the page sound and moves one page
 * forward or back, then records the page reached in the owning lecture screen.
 */
public final class PageTurnHandler {
    public final Object owner;
    public final PageFlipView pageView;
    public SoundPool soundPool;
    public int soundId;

    public PageTurnHandler(Object owner, PageFlipView pageView) {
        this.owner = owner;
        this.pageView = pageView;
    }
}
