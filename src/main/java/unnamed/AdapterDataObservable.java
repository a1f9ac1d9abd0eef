/*
 * Broadcasts adapter change events to the registered observers, walking the list from last to
 * first. Each observer's type picks the handling. Type 0 observers only have c1 cleared on their
 * FastScrollRecyclerView. The others update their RecyclerView, either by queuing a ranged change
 * op or by marking the whole data set changed and asking for layout.
 */
package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class AdapterDataObservable extends Observable<RecyclerDataObserver> {
    public AdapterDataObservable() {
    }

    public final boolean hasObservers() {
        return !this.mObservers.isEmpty();
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {

        for(int i = this.mObservers.size() - 1; i >= 0; --i) {
            RecyclerDataObserver observer = this.mObservers.get(i);
            switch (observer.type) {
                case 0:
                    ((FastScrollRecyclerView) observer.view).c1.clear();
                    break;
                default: {
                    RecyclerView recyclerView = observer.view;
                    recyclerView.j(null);
                    AdapterUpdateQueue helper = recyclerView.i;
                    ArrayList pendingOps = (ArrayList) helper.pendingOps;
                    // An empty or negative range queues nothing. This break leaves only the
                    // switch, so the loop still moves on to the next observer.
                    if (itemCount < 1) {
                        break;
                    }
                    // queue an update operation (type 4) for the changed range
                    pendingOps.add(helper.obtainOp(4, positionStart, itemCount));
                    helper.opTypes = 4 | helper.opTypes;
                    // Only the op that makes the queue non-empty schedules work; ops added after
                    // it schedule nothing more.
                    if (pendingOps.size() == 1) {
                        // When both G and F are set, the updater is posted for the next animation
                        // frame; otherwise N is set and a layout is requested.
                        if (recyclerView.G && recyclerView.F) {
                            ChildViewUpdater updater = recyclerView.v;
                            WeakHashMap viewMap = ViewCompatUtils.viewMap;
                            recyclerView.postOnAnimation(updater);
                            break;
                        }
                        recyclerView.N = true;
                        recyclerView.requestLayout();
                    }
                    break;
                }
            }
        }
    }

    public final void notifyChanged() {

        for(int i = this.mObservers.size() - 1; i >= 0; --i) {
            RecyclerDataObserver observer = this.mObservers.get(i);
            switch (observer.type) {
                case 0:
                    ((FastScrollRecyclerView) observer.view).c1.clear();
                    break;
                default: {
                    RecyclerView recyclerView = observer.view;
                    recyclerView.j(null);
                    recyclerView.s0.f = true;
                    recyclerView.X(true);
                    // Layout is requested here only when the update queue holds no ops.
                    if (!recyclerView.i.hasPendingOps()) {
                        recyclerView.requestLayout();
                    }
                    break;
                }
            }
        }
    }
}
