/*
 * Looks up each view of a classroom subject row once by id, when the holder is built, so binding
 * code can set them without searching again, and keeps the SubjectAdapter that made it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;
import com.zenvotro.nicev.RoundIndicator;

/** A classroom subject of the class grid: rank, icon, name, download mark and progress; a tap opens it. */
public final class ItemHolder extends RecyclerViewHolder {
    public final SubjectAdapter adapter;
    public final View view;
    public final TextView rankView;
    public final ImageView iconView;
    public final TextView nameView;
    public final ImageView downloadView;
    public final RoundIndicator progressView;

    public ItemHolder(SubjectAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.view = view;
        this.rankView = view.findViewById(R.id.rank_view);
        this.iconView = view.findViewById(R.id.icon_view);
        this.nameView = view.findViewById(R.id.name_view);
        this.downloadView = view.findViewById(R.id.download_view);
        this.progressView = view.findViewById(R.id.progress_view);
        // The listener gets this holder with kind 0x15, so click handling can reach this holder's
        // adapter and views.
        view.setOnClickListener(new ClickDispatchListener(this, (byte) 0x15));
    }
}
