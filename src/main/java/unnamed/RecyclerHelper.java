/*
 * Bridges accessibility requests for a RecyclerView to its layout manager. Event setup, node info
 * and actions each run the base behaviour first. Each then forwards to the layout manager only
 * when recyclerView.N() is false and a layout manager is attached. One item delegate, bound to
 * this helper, is created at construction.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHelper extends AccessibilityDelegateCompat
{

    public final RecyclerAccessibilityDelegate itemDelegate;
    public final RecyclerView recyclerView;

    public RecyclerHelper(RecyclerView recyclerview)
    {
        recyclerView = recyclerview;
        // The item delegate is handed this helper, so exactly one is made per helper and it can
        // reach the same recyclerView.
        itemDelegate = new RecyclerAccessibilityDelegate(this);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityevent)
    {
        super.onInitializeAccessibilityEvent(view, accessibilityevent);
        // Only events whose source is a RecyclerView are forwarded, and a true N() skips the
        // layout manager entirely, leaving just the base initialisation.
        if ((view instanceof RecyclerView) && !recyclerView.N())
        {
            RecyclerView recyclerview = (RecyclerView)view;
            if (recyclerview.getLayoutManager() != null)
            {
                recyclerview.getLayoutManager().f0(accessibilityevent);
            }
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeinfo)
    {
        // The base filling runs first through a with the platform object nodeinfo.a, so the layout
        // manager's g0 call adds to it afterwards.
        a.onInitializeAccessibilityNodeInfo(view, nodeinfo.a);
        RecyclerView recyclerview = recyclerView;
        if (!recyclerview.N())
        {
            if (recyclerview.getLayoutManager() != null)
            {
                androidx.recyclerview.widget.a layoutmanager = recyclerview.getLayoutManager();
                RecyclerView recyclerview1 = layoutmanager.d;
                // The arguments come from the layout manager's own d view rather than from the
                // view parameter.
                layoutmanager.g0(recyclerview1.f, recyclerview1.s0, nodeinfo);
                return;
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle)
    {
        // A true result from the base handler wins outright; the layout manager's u0 is asked only
        // about actions the base left unhandled, and false comes back when N() is true or no
        // layout manager exists.
        if (super.performAccessibilityAction(view, i, bundle))
        {
            return true;
        }
        RecyclerView recyclerview = recyclerView;
        if (!recyclerview.N())
        {
            if (recyclerview.getLayoutManager() != null)
            {
                return recyclerview.getLayoutManager().u0(i, bundle);
            }
        }
        return false;
    }
}
