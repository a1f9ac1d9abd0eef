/*
 * Spinner callback that copies the selected position into the owner's item. kind 0 sets the
 * year index (item.width), and any other kind sets the question-count index (item.height).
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
                            owner.item.width = position;
                            break;
                        default:
                            owner.item.height = position;
                            break;

                    }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Nothing to do when the selection is cleared.
            }
        }
