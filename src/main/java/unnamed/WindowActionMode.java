/*
 * An action mode shown in a window's contextual bar. Title, subtitle and custom view go straight
 * to the delegate's ActionBarContextView, and menu preparation and clicks go to the callback.
 * finish and invalidate act only while the delegate's activeMode is this instance. finish either
 * destroys the mode through the callback or parks the callback in the delegate's pending fields
 * when the delegate is deferred, and then closes the bar.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class WindowActionMode extends ActionRunner implements ActionModeSupport {
    public final Context context;
    public BillingExecutor callback;
    public final Renderer menu;
    /**
     * Held weakly, so getCustomView returns null if the view has been collected or was never set.
     */
    public WeakReference customView;
    public final WindowDecorDelegate actionBar;

    public WindowActionMode(final WindowDecorDelegate actionBar, final Context context, 
    final BillingExecutor callback) {
        this.actionBar = actionBar;
        this.context = context;
        this.callback = callback;
        // Each mode gets its own menu in header mode, whose owner points back at this mode.
        final Renderer menu2 = new Renderer(context);
        menu2.headerMode = true;
        this.menu = menu2;
        this.menu.owner = this;
    }

    @Override
    public final void finish() {
        final WindowDecorDelegate bar = this.actionBar;
        // A mode that has already been replaced or finished does nothing here.
        if (bar.activeMode != this) {
            return;
        }
        if (bar.deferred) {
            // Hand the callback over so it is finished later
            bar.pendingMode = this;
            bar.pendingCallback = this.callback;
        }
        else {
            this.callback.onDestroyActionMode(this);
        }
        // With the callback cleared, later menu clicks return false and onMenuPrepared returns
        // early.
        this.callback = null;
        bar.updateModeState(false);
        final ActionBarContextView toolbar = bar.toolbar;
        toolbar.closeMode();
        bar.overlay.setHideOnContentScrollEnabled(bar.hideOnContentScroll);
        // activeMode is cleared last; after that, invalidate on this mode returns before it
        // reaches the now-null callback.
        bar.activeMode = null;
    }

    @Override
    public final View getCustomView() {
        final WeakReference customView = this.customView;
        if (customView != null) {
            return (View)customView.get();
        }
        return null;
    }

    @Override
    public final Renderer getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new ActionMenuInflater(this.context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBar.toolbar.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBar.toolbar.getTitle();
    }

    @Override
    public final void invalidate() {
        if (this.actionBar.activeMode != this) {
            return;
        }
        final Renderer menu = this.menu;
        // Item-change dispatch is paused while the callback edits the menu. The finally block
        // resumes it even if the callback throws, so the menu is never left paused.
        menu.stopDispatchingItemsChanged();
        try {
            this.callback.onPrepareActionMode(this, menu);
        }
        finally {
            menu.startDispatchingItemsChanged();
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBar.toolbar.isTitleOptional();
    }

    @Override
    public final boolean onMenuItemClicked(final Renderer renderer, final MenuItem menuItem) {
        final BillingExecutor callback = this.callback;
        // Clicks are handled by the callback's target, which must be an ActionItemHandler. Without
        // a callback the click is reported as not handled.
        return callback != null && ((ActionItemHandler) callback.target).onActionItemClicked(this, menuItem);
    }

    @Override
    public final void onMenuPrepared(final Renderer renderer) {
        if (this.callback == null) {
            return;
        }
        // Re-runs the prepare step first, so the overflow menu opens showing the refreshed items.
        this.invalidate();
        this.actionBar.toolbar.showOverflowMenu();
    }

    @Override
    public final void setCustomView(final View view) {
        this.actionBar.toolbar.setCustomView(view);
        this.customView = new WeakReference<>(view);
    }

    @Override
    public final void setSubtitle(final int n) {
        final WindowDecorDelegate bar = this.actionBar;
        // The resource id is resolved through the delegate's context, not the context this mode
        // was built with.
        this.setSubtitle(bar.context.getResources().getString(n));
    }

    @Override
    public final void setSubtitle(final CharSequence charSequence) {
        this.actionBar.toolbar.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(final int n) {
        final WindowDecorDelegate bar = this.actionBar;
        this.setTitle(bar.context.getResources().getString(n));
    }

    @Override
    public final void setTitle(final CharSequence charSequence) {
        this.actionBar.toolbar.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptional(final boolean titleOptional) {
        // Kept in the field inherited from ActionRunner as well as pushed to the bar.
        this.titleOptional = titleOptional;
        this.actionBar.toolbar.setTitleOptional(titleOptional);
    }
}
