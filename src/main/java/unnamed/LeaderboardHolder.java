/*
 * Holds the views of one leaderboard row, each found once by id when the row's view is made,
 * together with the adapter the row belongs to, so binding can fill them without searching the
 * layout again. A tap anywhere on the row goes to a ClickDispatchListener of kind 0x14.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;

/** A leaderboard row: rank, name, full name, subjects, score, time and platform; a tap shows its details. */
public final class LeaderboardHolder extends RecyclerViewHolder {
    public final LeaderboardAdapter adapter;
    public final TextView rankView;
    public final TextView nameView;
    public final TextView detailView;
    public final TextView summaryView;
    public final TextView scoreView;
    public final TextView timeView;
    public final ImageView platformIcon;

    public LeaderboardHolder(LeaderboardAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.rankView = view.findViewById(R.id.rank_view);
        this.nameView = view.findViewById(R.id.name_view);
        this.detailView = view.findViewById(R.id.detail_view);
        this.summaryView = view.findViewById(R.id.summary_view);
        this.scoreView = view.findViewById(R.id.score_view);
        this.timeView = view.findViewById(R.id.time_view);
        this.platformIcon = view.findViewById(R.id.platform_icon);
        // The listener is given this holder rather than the view, so its tap handling can reach
        // the row's adapter and views through it.
        view.setOnClickListener(new ClickDispatchListener(this, (byte) 0x14));
    }
}
