/*
 * RecyclerView adapter over a list of ScoreEntry objects: createHolder inflates a
 * LeaderboardHolder per row and bindHolder fills its rank, name, details, platform icon, score and
 * time, passing showScore to each entry's getScore.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallatec.examsprep.bece.R;
import com.qualera.db.UserTable;

import java.util.ArrayList;

public final class LeaderboardAdapter extends RecyclerAdapter {
    public final ArrayList entries;

    public final boolean showScore;

    public LeaderboardAdapter(ArrayList entryArr, boolean flag) {
        entries = entryArr;
        showScore = flag;
    }

    @Override
    public final int itemCount() {
        return entries.size();
    }

    @Override
    public final void bindHolder(RecyclerViewHolder holder, int position) {
        LeaderboardHolder leaderBoardHolder = (LeaderboardHolder) holder;
        // The context comes from the row's own view, so the drawable resolves against that view's
        // theme.
        Context context = ((View) leaderBoardHolder.platformIcon).getContext();
        ScoreEntry entry = (ScoreEntry) entries.get(position);
        leaderBoardHolder.rankView.setText("#" + entry.rank);
        // A username equal to the current user's, ignoring case, is shown as "You".
        leaderBoardHolder.nameView.setText(entry.username.equalsIgnoreCase(UserTable.getInstance().username) ? "You" : entry.username);
        leaderBoardHolder.detailView.setText(entry.name);
        leaderBoardHolder.summaryView.setText(entry.summary);
        String platform = entry.platform;
        int i;
        // ANDROID must match exactly while IPHONE ignores case, so "android" gets the desktop icon
        // and "iPhone" the phone icon.
        if (platform.equals("ANDROID") || platform.equalsIgnoreCase("IPHONE")) {
            i = R.drawable.ic_phone;
        } else {
            i = R.drawable.ic_desktop;
        }
        leaderBoardHolder.platformIcon.setImageDrawable(context.getResources().getDrawable(i, context.getTheme()));
        leaderBoardHolder.scoreView.setText("Score: ".concat(entry.getScore(showScore)));
        leaderBoardHolder.timeView.setText("Time: " + entry.time);
    }

    @Override
    public final RecyclerViewHolder createHolder(ViewGroup viewGroup, int type) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_leaderboard_list_items, viewGroup, false);
        return new LeaderboardHolder(this, view);
    }
}
