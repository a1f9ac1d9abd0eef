/*
 * Opens a searchable, mode 1 list picker with the given title and options when the chip is
 * clicked. Kind 0 starts from the owners selection in fragment.selection.legend and answers
 * through a DispatchHolder. Any other kind starts from the states selection in selection.scale and
 * answers through a TypedHolder.
 */
package unnamed;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a list picker for owners (kind 0) or states (any other kind).
 */
public final class FilterChipClickListener implements View.OnClickListener
{
    public final byte kind;
    public final RecommendChoicesFragment fragment;
    public final String title;
    public final ArrayList options;
    public final FlexboxLayout container;

    public FilterChipClickListener(RecommendChoicesFragment fragment, String title, ArrayList options, FlexboxLayout container, byte kind)
    {
        this.kind = kind;
        this.fragment = fragment;
        this.title = title;
        this.options = options;
        this.container = container;
    }

    @Override
    public final void onClick(View view)
    {
        switch(this.kind)
        {
            case 0:
                ListPickerDialog pickerDialog = new ListPickerDialog(fragment.requireContext(), title, options,
                        new DispatchHolder(this, (byte) 29));

                pickerDialog.key = "owners";
                // The picker is given the fragment's current selection list, so it opens with the
                // earlier choices.
                pickerDialog.selectedItems = (List) fragment.selection.legend;
                pickerDialog.searchable = true;
                pickerDialog.mode = 1;
                pickerDialog.show();
                break;
            default:
                ListPickerDialog picker = new ListPickerDialog(fragment.requireContext(), title, options,
                        new TypedHolder(this, (byte) 6));
                picker.key = "states";
                picker.selectedItems = (List) fragment.selection.scale;
                picker.searchable = true;
                picker.mode = 1;
                picker.show();
                break;
        }
    }

}
