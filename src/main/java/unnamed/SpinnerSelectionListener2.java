/*
 * Spinner callback that copies the selected position into the owner's filter. kind 0 sets
 * filter.minValue, and any other kind sets filter.precision.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {

           public final  byte kind;
            public final SubjectSelectionView owner;
            public SpinnerSelectionListener2(SubjectSelectionView owner,byte kind) {
                this.kind = kind;
                this.owner=owner;
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // The adapter position itself is stored, not the item shown there, so
                    // selecting position 2 writes 2.
                    switch (kind) {
                        case 0:
                            owner.filter.minValue = position;
                            break;
                        default:
                            owner.filter.precision = position;
                            break;

                    }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Nothing to do when the selection is cleared.
            }
        }
