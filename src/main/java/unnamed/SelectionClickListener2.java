/*
 * Dialog click listener that looks up the clicked position in a list of strings and passes that
 * string to a result callback.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class SelectionClickListener2
implements DialogInterface.OnClickListener {
    public final byte classId;
    public final ResultCallback2 handler;
    public final ArrayList items;

    public SelectionClickListener2(ResultCallback2 handler, ArrayList items, byte classId) {
        this.classId = classId;
        this.handler = handler;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        byte by2 = this.classId;
        ArrayList list = this.items;
        ResultCallback2 resultCallback2 = this.handler;
        // Both branches run the same lookup, so classId does not change the outcome; which indexes
        // items directly, so a position outside the list throws IndexOutOfBoundsException and a
        // non-String element throws ClassCastException.
        switch (by2) {
            case 0: {
                resultCallback2.onResult((String)list.get(which));
                return;
            }
            default: {
                resultCallback2.onResult((String)list.get(which));
                return;
            }
        }
    }
}
