/*
 * Runnable that reports a finished load to the CareerGuideActivity held in a GuideHolder. Action 0
 * calls onLoadFinished(true), and action 1 or any other value calls onLoadFinished(false).
 */
package unnamed;

import com.gallatec.qualera.CareerGuideActivity;

public final class GuideToggleTask implements Runnable {
    public final byte action;
    public final GuideHolder holder;

    public GuideToggleTask(GuideHolder holder, byte action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 1:
                ((CareerGuideActivity)this.holder.target).onLoadFinished(false);
                break;
            case 0:
                ((CareerGuideActivity)this.holder.target).onLoadFinished(true);
                break;
            default:
                ((CareerGuideActivity)this.holder.target).onLoadFinished(false);
                break;
        }
    }
}
