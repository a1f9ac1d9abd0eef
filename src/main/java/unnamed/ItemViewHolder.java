/*
 * Looks up a list item's title, subtitle and icon views once by id, and sends clicks on the whole
 * item to a ClickHandler built with this holder.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;

public final class ItemViewHolder extends RecyclerViewHolder {

	public final ImageView iconView;
	public final TextView subtitleView;
	public final TextView titleView;
	public final ClickListener listener;

	public ItemViewHolder(final ClickListener clickListener, final View itemView) {
		super(itemView);
		listener = clickListener;
		// Below API 26 the item view is made focusable explicitly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			itemView.setFocusable(true);
		}
		titleView = (TextView) itemView.findViewById(R.id.exo_main_text);
		subtitleView = (TextView) itemView.findViewById(R.id.exo_sub_text);
		iconView = (ImageView) itemView.findViewById(R.id.exo_icon);
		itemView.setOnClickListener(new ClickHandler(this, (byte) 6));
	}
}
