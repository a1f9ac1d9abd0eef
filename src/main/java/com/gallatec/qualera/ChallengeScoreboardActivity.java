/*
 * Shows the leaderboard for one challenge round. onCreate takes the round from the intent extra
 * "round" or from the notification parameter, and stops with a dialog if the round is not
 * positive. It then builds the list, the search bar and the subject spinner, gets a
 * ScoreboardViewModel, and observes its scores, loading and finished LiveData through
 * ScoreboardObserver. reloadScores resets the view model's request state and starts a
 * ScoresLoader. applySearchFilter narrows the unfiltered allScores into the adapter, and the menu
 * analyses run in the background on a copy of the rows currently shown.
 */
package com.gallatec.qualera;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gallatec.examsprep.bece.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivationResponse;
import androidx.appcompat.app.AlertDialog;
import unnamed.AnalysisSupplier;
import unnamed.AppConfig;
import unnamed.AppData;
import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.Checks;
import unnamed.ClassRef;
import unnamed.ClassroomHelper;
import unnamed.ClickDispatchListener;
import unnamed.InputListener;
import unnamed.ItemSelectListener;
import unnamed.LeaderboardAdapter;
import unnamed.ListShuffler;
import androidx.lifecycle.MutableLiveData;
import unnamed.ClassRefs;
import unnamed.ResultDispatcher;
import unnamed.ScoreEntry;
import unnamed.ScoreboardCallback;
import unnamed.ScoreboardObserver;
import unnamed.ScoreboardResultConsumer;
import unnamed.ScoreboardViewModel;
import unnamed.ScoresLoader;
import unnamed.SearchQueryListener;
import unnamed.ShareClickListener;
import unnamed.StringUtils;
import unnamed.SubjectList;
import unnamed.TaggedHolder;
import unnamed.TaskRunner;
import unnamed.TaskSupplier;
import unnamed.ModelProvider;

public class ChallengeScoreboardActivity extends BaseActivity2 {
    public static final int DEFAULT_ROUND = 0;

    public ScoreboardViewModel viewModel;

    public FastScrollRecyclerView recyclerView;
    public TextView rankView;
    public Spinner subjectSpinner;
    public TaggedHolder emptyStateHelper;
    /**
     * Stays 0 unless onCreate reads a round from the intent or the notification parameter; any
     * value of 0 or less stops setup with a dialog.
     */
    public int round = DEFAULT_ROUND;
    /**
     * onCreate replaces this with "__ALL__" before the spinner listener is attached.
     */
    public String subjectFilter = "";

    /**
     * Kept so that each new reload can dismiss the previous loading dialog before creating
     * another.
     */
    public AlertDialog loadingDialog = null;

    /**
     * The unfiltered scores; applySearchFilter only reads this list and writes to the adapter's
     * entries instead.
     */
    public List allScores = new ArrayList();
    public LeaderboardAdapter adapter;
    public SearchView searchView;
    public GridLayout filterContainer;

    /**
     * Starts loading again from the first page, using the current round and subjectFilter. The
     * values are copied into locals and then stored on the view model, so the request carries the
     * values that were current when the reload began.
     */
    public final void reloadScores() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        this.loadingDialog = AppUtils.createLoadingDialog(this);
        ScoreboardViewModel viewModel = this.viewModel;
        final int round = this.round;
        String selectedSubject = this.subjectFilter;
        MutableLiveData scoreboardState = viewModel.loading;
        // A LiveData that never had a value gives null, which counts as not loading.
        Object loading = scoreboardState.getValue();
        // Skip when a load is already in progress
        if (Boolean.TRUE.equals(loading)) {
            return;
        }

        viewModel.finished.setValue(false);
        scoreboardState.setValue(true);
        // Page is reset to 0 and scores are replaced by an empty list, so no rows from an earlier
        // round or subject remain. Round and subject go on the view model with the request.
        viewModel.page = 0;
        viewModel.scores.setValue(new ArrayList());
        viewModel.round = round;
        viewModel.subject = selectedSubject;
        // The loader's result reaches this ScoreboardCallback, built on the view model with the
        // flag true, through ResultDispatcher.
        final ScoreboardCallback scoreboardCallback = new ScoreboardCallback(viewModel, true);
        TaskRunner.execute(new ScoresLoader(round), new ResultDispatcher(scoreboardCallback, (byte) 2));
    }

    /**
     * A blank query restores every score. Otherwise the lowercased query is matched against one
     * lowercased string made of full name, username, state and school joined by spaces, so a hit
     * in any of those fields keeps the record. For example, query "lagos" keeps a record whose
     * state is "Lagos". In both cases the adapter's own entries list is cleared and refilled in
     * place, and then the whole list is redrawn.
     */
    public final void applySearchFilter() {
        String query = this.searchView.getQuery().toString().toLowerCase();
        if (StringUtils.isBlank(query)) {
            LeaderboardAdapter mr = this.adapter;
            List all = this.allScores;
            ArrayList arrayList = mr.entries;
            arrayList.clear();
            arrayList.addAll(all);
            mr.notifyDataSetChanged();
            return;
        }
        // Filters a copy, so allScores itself is never changed here.
        ArrayList list = new ArrayList(this.allScores);
        ArrayList matches = new ArrayList();
        int size = list.size();
        int i = 0;
        while (i < size) {
            Object item = list.get(i);
            i++;
            ScoreEntry e = (ScoreEntry) item;
            if (StringUtils.containsMatch(query, (e.name + " " + e.username + " " + e.state + " " + e.school).toLowerCase(), false, true)) {
                matches.add(e);
            }
        }
        LeaderboardAdapter mr = this.adapter;
        ArrayList entries = mr.entries;
        entries.clear();
        entries.addAll(matches);
        mr.notifyDataSetChanged();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The list and the filter grid are both refreshed after the configuration change, so their
        // column layout follows the new screen.
        ClassroomHelper.updateSpanCount(this.recyclerView);
        ClassroomHelper.updateColumnCount(this.filterContainer);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_scoreboard);
        this.recyclerView = (FastScrollRecyclerView) findViewById(R.id.recyclerView);
        Bundle extras = getIntent().getExtras();
        // The intent extra takes priority over notifyParameter. A notifyParameter of "3" gives
        // round 3, while a value that is not a number is ignored and leaves round at 0, which the
        // check below rejects.
        if (extras != null && extras.containsKey("round")) {
            this.round = extras.getInt("round");
        } else if (this.notifyParameter != null && this.notifyParameter.length() > 0) {
            try {
                this.round = Integer.valueOf(this.notifyParameter).intValue();
            } catch (Exception unused) {
            }
        }
        // Returns right after the dialog, so nothing after this point in onCreate runs.
        if (this.round <= 0) {
            ListShuffler.showDialog(this, "Scoreboard cannot be viewed due to invalid round.", "Scoreboard");
            return;
        }
        String examName = AppConfig.replacePlaceholders("[ExamName] Challenge");
        String pageTitle = examName + " Scoreboard";
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(pageTitle);
        setTitle(pageTitle);
        // Always true here, because any round of 0 or less has already returned above.
        if (this.round > 0) {
            toolbar.setSubtitle("Round " + this.round);
        }
        toolbar.setNavigationOnClickListener(new ClickDispatchListener(this, (byte) 7));

        int numberOfColumns = ClassroomHelper.getColumnCount();
        GridLayoutManager layoutManager = new GridLayoutManager(this, numberOfColumns);
        this.recyclerView.setLayoutManager(layoutManager);

        ArrayList entries = new ArrayList();
        // The adapter starts empty. Its entries list is the one that applySearchFilter refills and
        // the analysis menu items copy.
        this.adapter = new LeaderboardAdapter(entries, true);
        this.recyclerView.setAdapter(this.adapter);
        this.rankView = (TextView) findViewById(R.id.rank_view);
        this.subjectSpinner = (Spinner) findViewById(R.id.subject);
        LinearLayout headerContainer = (LinearLayout) findViewById(R.id.header_container);
        this.searchView = (SearchView) findViewById(R.id.search_bar);
        this.filterContainer = (GridLayout) findViewById(R.id.filterContainer);

        ModelProvider provider = new ModelProvider(getModelStore(), ClassroomHelper.getDefaultViewModelFactory(this), ClassroomHelper.getDefaultCreationExtras(this));
        ClassRef viewModelClass = ClassRefs.of(ScoreboardViewModel.class);
        String className = viewModelClass.getQualifiedName();
        if (className != null) {
            this.viewModel = (ScoreboardViewModel) provider.p(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

            // Each LiveData gets its own ScoreboardObserver, with byte codes 0, 1 and 2, and all
            // of them are bound to this activity's lifecycle.
            this.viewModel.scores.observe(this, new ScoreboardObserver(this, (byte) 0));
            this.viewModel.loading.observe(this, new ScoreboardObserver(this, (byte) 1));
            this.viewModel.finished.observe(this, new ScoreboardObserver(this, (byte) 2));
            this.emptyStateHelper = new TaggedHolder(new InputListener(this, (byte) 10));

            this.searchView.setOnQueryTextListener(new SearchQueryListener(this));
            // Expands the search view at once, so the query field shows without a tap.
            this.searchView.onActionViewExpanded();

            ArrayList subjects = new ArrayList();
            // "Aggregate" is always the first spinner entry, ahead of the configured subjects.
            subjects.add("Aggregate");
            SubjectList subjectList = AppData.settings;
            // When AppData.settings is not set yet, an empty SubjectList is created and stored
            // there, so later readers share the same object.
            if (subjectList == null) {
                subjectList = new SubjectList();
                AppData.settings = subjectList;
            }
            subjects.addAll(subjectList.subjects);

            SpinnerAdapter subjectAdapter = AppUtils.createSpinnerAdapter(this, subjects, true);
            this.subjectSpinner.setAdapter(subjectAdapter);
            // Set before the listener is attached, so the filter has a value even before any
            // item-selection event arrives.
            this.subjectFilter = "__ALL__";
            this.subjectSpinner.setOnItemSelectedListener(new ItemSelectListener(this, (byte) 2));
            ClassroomHelper.updateColumnCount(this.filterContainer);
            return;
        }
        // Reached only when the view model class has no qualified name.
        Checks.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.scoreboard_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Asks for confirmation first. ShareClickListener runs only if the positive button is
        // chosen, and cancel passes no listener.
        if (itemId == R.id.updateMenu) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(R.string.redownload_message);
            alertDialogBuilder.setTitle(R.string.redownload);
            alertDialogBuilder.setNegativeButton(R.string.cancel, null);
            alertDialogBuilder.setPositiveButton(R.string.continue_name, new ShareClickListener(this, (byte) 0));
            alertDialogBuilder.show();
        } else if (itemId == R.id.basicAnalysisMenu) {
            // The analyses use the adapter's entries, so they cover only the rows left after
            // search filtering. The rows are copied, so later filtering cannot change the list
            // being analysed. The spinner's selected text is passed along with them.
            ArrayList scores = new ArrayList(this.adapter.entries);
            String selectedSubject = this.subjectSpinner.getSelectedItem().toString();
            ActivationResponse analysisTask = new ActivationResponse(scores, true, selectedSubject);
            TaskRunner.execute(new AnalysisSupplier(analysisTask, (byte) 0), new ScoreboardResultConsumer(this, (byte) 0));
        } else if (itemId == R.id.stateAnalysisMenu) {
            ArrayList scores = new ArrayList(this.adapter.entries);
            String selectedSubject = this.subjectSpinner.getSelectedItem().toString();
            ActivationResponse analysisTask = new ActivationResponse(scores, true, selectedSubject);
            // Same input as the basic analysis; only the byte code given to AnalysisSupplier and
            // to the consumer differs.
            TaskRunner.execute(new AnalysisSupplier(analysisTask, (byte) 1), new ScoreboardResultConsumer(this, (byte) 1));
        } else if (itemId == R.id.subjectAnalysisMenu) {
            ArrayList scores = new ArrayList(this.adapter.entries);
            String selectedSubject = this.subjectSpinner.getSelectedItem().toString();
            ActivationResponse analysisTask = new ActivationResponse(scores, true, selectedSubject);
            // Subject analysis is wrapped in a TaskSupplier that also gets this activity, instead
            // of an AnalysisSupplier.
            TaskRunner.execute(new TaskSupplier(this, analysisTask, (byte) 0), new ScoreboardResultConsumer(this, (byte) 2));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getScreenName() {
        return "challenge_scoreboard";
    }
}
