/*
 * Builds the challenge page in code as a padded vertical LinearLayout holding a RecyclerView, then
 * fills the list with the challenge's rounds. onAttach must run first, because onCreateView and
 * onViewCreated both use the activity it stores. onViewCreated binds the adapter, and onResume
 * sets the toolbar title and refreshes the list.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.qualera.ChallengeActivity;

/**
 * The challenge's first page: its rounds with their start dates and states; tapping a round opens
 * it (RoundAdvancer).
 */
public final class ChallengeHomeFragment extends BaseFragment {
    public ChallengeActivity activity;
    public RecyclerView roundList;
    public ClassListAdapter roundAdapter;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ChallengeActivity; any other context fails this cast.
        activity = (ChallengeActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Eight units are scaled by the density, so a density of 2.0 gives 16 pixels on each side.
        int padding = (int) (8 * Clock.getDensity());
        layout.setPadding(padding, padding, padding, padding);
        roundList = new RecyclerView(activity);
        roundList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        layout.addView(roundList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    @Override
    public final void onViewCreated(View view) {
        SubjectList challenge = activity.getChallenge();
        // Without a challenge no adapter is made, so roundAdapter stays null and onResume skips
        // its refresh.
        if (challenge == null) return;
        roundAdapter = new ClassListAdapter((byte) 1);
        roundAdapter.source = activity;
        // The adapter holds the same rounds list object as the challenge, not a copy.
        roundAdapter.items = challenge.rounds;
        roundList.setAdapter(roundAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        activity.updateToolbar(AppConfig.replacePlaceholders("[ExamName] Challenge"), "");
        // Round states change with the time of day, so the list is redrawn on each return.
        if (roundAdapter != null) {
            roundAdapter.notifyDataSetChanged();
        }
    }
}
