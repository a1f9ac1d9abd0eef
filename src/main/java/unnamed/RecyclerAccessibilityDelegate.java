/*
 * Accessibility delegate for a RecyclerView's item views. Each callback first looks for a per-view
 * delegate in a WeakHashMap keyed by view and hands the call to it when one exists. Otherwise it
 * falls back to originalDelegate or the superclass. Node info and actions go through the layout
 * manager only when helper.recyclerView.N() returns false and a layout manager is attached.
 * Nothing in this class adds entries to the map, and weak keys let an entry disappear once its
 * view is no longer referenced elsewhere.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerAccessibilityDelegate extends BaseAccessibilityDelegate
{
    /**
     * Supplies the RecyclerView whose state and layout manager gate node info and actions.
     */
    public final RecyclerHelper helper;
    /**
     * Maps a view to the BaseAccessibilityDelegate that overrides this one for it;
     * onRequestSendAccessibilityEvent looks up the parent view group instead of the child.
     */
    public final WeakHashMap delegates;
    
    public RecyclerAccessibilityDelegate(final RecyclerHelper helper) {
        this.delegates = new WeakHashMap();
        this.helper = helper;
    }
    
    @Override
    public final boolean dispatchPopulateAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
        final BaseAccessibilityDelegate delegate = (BaseAccessibilityDelegate)this.delegates.get(view);
        if (delegate != null) {
            return delegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }
        // Without a per-view delegate, this goes straight to the platform delegate rather than
        // through super.
        return this.originalDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }
    
    @Override
    public final AccessibilityNodeProviderCompat getAccessibilityNodeProvider(final View view) {
        final BaseAccessibilityDelegate delegate = (BaseAccessibilityDelegate)this.delegates.get(view);
        if (delegate != null) {
            return delegate.getAccessibilityNodeProvider(view);
        }
        return super.getAccessibilityNodeProvider(view);
    }
    
    @Override
    public final void onInitializeAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
        final BaseAccessibilityDelegate delegate = (BaseAccessibilityDelegate)this.delegates.get(view);
        if (delegate != null) {
            delegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
        }
        else {
            super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        }
    }
    
    @Override
    public final void onInitializeAccessibilityNodeInfo(final View view, final NodeInfoWrapper nodeInfo) {
        // The raw AccessibilityNodeInfo is unwrapped for the platform delegate, which does not
        // take the wrapper.
        final AccessibilityNodeInfo info = nodeInfo.info;
        final RecyclerHelper helper = this.helper;
        final RecyclerView recyclerView = helper.recyclerView;
        final RecyclerView recyclerView2 = helper.recyclerView;
        final boolean pending = recyclerView.N();
        final View.AccessibilityDelegate original = this.originalDelegate;
        if (!pending && recyclerView2.getLayoutManager() != null) {
            // The layout manager fills item information first, so a per-view delegate or the
            // original delegate adds to what it wrote instead of replacing it.
            recyclerView2.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(view, nodeInfo);
            final BaseAccessibilityDelegate delegate = (BaseAccessibilityDelegate)this.delegates.get(view);
            if (delegate != null) {
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                return;
            }
            original.onInitializeAccessibilityNodeInfo(view, info);
            return;
        }
        // When N() returns true or no layout manager is attached, only the original delegate fills
        // the node.
        original.onInitializeAccessibilityNodeInfo(view, info);
    }
    
    @Override
    public final void onPopulateAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
        final BaseAccessibilityDelegate delegate = (BaseAccessibilityDelegate)this.delegates.get(view);
        if (delegate != null) {
            delegate.onPopulateAccessibilityEvent(view, accessibilityEvent);
        }
        else {
            super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        }
    }
    
    @Override
    public final boolean onRequestSendAccessibilityEvent(final ViewGroup viewGroup, final View view, final AccessibilityEvent accessibilityEvent) {
        final BaseAccessibilityDelegate delegate = (BaseAccessibilityDelegate)this.delegates.get(viewGroup);
        if (delegate != null) {
            return delegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }
        return this.originalDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }
    
    @Override
    public final boolean performAccessibilityAction(final View view, final int action, final Bundle bundle) {
        final RecyclerHelper helper = this.helper;
        final RecyclerView recyclerView = helper.recyclerView;
        final RecyclerView recyclerView2 = helper.recyclerView;
        if (!recyclerView.N() && recyclerView2.getLayoutManager() != null) {
            final BaseAccessibilityDelegate delegate = (BaseAccessibilityDelegate)this.delegates.get(view);
            // A per-view delegate takes the action in place of the superclass, and either one
            // returning true ends handling.
            if (delegate != null ? delegate.performAccessibilityAction(view, action, bundle) : super.performAccessibilityAction(view, action, bundle)) {
                return true;
            }
            // The layout manager handles no item actions; only its recycler is read.
            final ViewRecycler recycler = recyclerView2.getLayoutManager().d.f;
            return false;
        }
        // When N() returns true or there is no layout manager, the per-view delegates are
        // bypassed.
        return super.performAccessibilityAction(view, action, bundle);
    }
    
    @Override
    public final void sendAccessibilityEvent(final View view, final int n) {
        // n is the accessibility event type, passed through unchanged to whichever delegate
        // handles it.
        final BaseAccessibilityDelegate delegate = (BaseAccessibilityDelegate)this.delegates.get(view);
        if (delegate != null) {
            delegate.sendAccessibilityEvent(view, n);
        }
        else {
            super.sendAccessibilityEvent(view, n);
        }
    }
    
    @Override
    public final void sendAccessibilityEventUnchecked(final View view, final AccessibilityEvent accessibilityEvent) {
        final BaseAccessibilityDelegate delegate = (BaseAccessibilityDelegate)this.delegates.get(view);
        if (delegate != null) {
            delegate.sendAccessibilityEventUnchecked(view, accessibilityEvent);
        }
        else {
            super.sendAccessibilityEventUnchecked(view, accessibilityEvent);
        }
    }
}
