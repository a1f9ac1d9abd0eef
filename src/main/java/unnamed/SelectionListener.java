/*
 * AdapterView selection listener that stores the selected position in a static field of Equality:
 * mode 0 writes primaryIndex, and any other mode writes secondaryIndex. Clearing the selection
 * changes neither field.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    public final byte mode;

    public SelectionListener(byte mode) {
        this.mode = mode;
    }

    private final void onSelectionCleared(AdapterView<?> adapterView) {
    }

    private final void onSelectionReset(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View row, int i, long id) {
        switch (this.mode) {
            default: {
                Equality.secondaryIndex = i;
                return;
            }
            case 0:
        }
        // Case 0 falls out of the switch to reach this line, while the default branch returns
        // before it.
        Equality.primaryIndex = i;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        switch (this.mode) {
            default:
        }
    }
}
