/*
 * Shows a leaderboard filtered by a category and a subject. On first use it builds a shared
 * category map in AppData.lectureMap, which holds the exam practice subjects headed by
 * "Aggregate", the map game modes, and the quiz-enabled subjects for the millionaire and fame
 * games; later instances reuse that map. Entries, loading state and failures arrive as LiveData
 * from a LeaderboardViewModel and are watched by observers bound to this activity. The update menu
 * passes selectedCategory and selectedSubject to refresh. On teardown, queued network requests
 * carrying the view model's tag are cancelled.
 */
package com.gallatec.qualera;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gallatec.examsprep.bece.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivationResponse;
import unnamed.AnalysisResultHandler;
import unnamed.AnalysisSupplier;
import unnamed.AppConfig;
import unnamed.AppData;
import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.Checks;
import unnamed.ClassRef;
import unnamed.ClassroomHelper;
import unnamed.CollectionUtils;
import unnamed.ContentConfig;
import unnamed.ContentRegistry;
import unnamed.ModelProvider;
import unnamed.DataSet;
import unnamed.DefaultEntry;
import androidx.appcompat.app.AlertDialog;
import unnamed.LeaderboardAdapter;
import unnamed.LeaderboardObserver;
import unnamed.LeaderboardViewModel;
import unnamed.NetworkQueue;
import unnamed.HttpRequest;
import unnamed.ClassRefs;
import unnamed.SpinnerSelectionListener;
import unnamed.TaskRunner;

public class LeaderboardActivity extends BaseActivity2
{
    public FastScrollRecyclerView recyclerView;
    public GridLayout filterContainer;
    public Spinner categorySpinner, subjectSpinner;
    public LeaderboardAdapter adapter;
    public TextView rankView;
    /**
     * refresh receives whatever these fields hold, which is the empty strings if nothing has been
     * stored in them.
     */
    public String selectedCategory = "", selectedSubject = "";
    /**
     * This field is later assigned AppData.lectureMap itself, not a copy, so a change made through
     * either reference is seen by both.
     */
    public LinkedHashMap categories;
    public AlertDialog selectedFilter = null;
    public LeaderboardViewModel viewModel;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Android calls this method in place of a restart only for configuration changes the activity
     * declares it handles. The views persist in that case, so the column counts of the list and of
     * the filter grid are recomputed here.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        ClassroomHelper.updateColumns(recyclerView);
        ClassroomHelper.updateGridColumns(filterContainer);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        setupToolbarWithBack(getString(R.string.leaderboard_name));

        recyclerView = (FastScrollRecyclerView) findViewById(R.id.recyclerView);
        categorySpinner = (Spinner) findViewById(R.id.category);
        subjectSpinner = (Spinner) findViewById(R.id.subject);

        // The null check makes the map a lazily built, process-wide cache: only the first
        // leaderboard opened in the process builds it, and later instances take it as it is.
        if(AppData.lectureMap == null)
        {
            AppData.lectureMap = new LinkedHashMap<String, List<String>>();
            // The next line inserts "Aggregate" at index 0 of this list, making it the first Exam
            // Practice subject, so getSubjectNames must return a list that can be modified.
            AppData.lectureMap.put("Exam Practice", ContentRegistry.getInstance().getSubjectNames());
            ((List) AppData.lectureMap.get("Exam Practice")).add(0, "Aggregate");

            DefaultEntry locationData = new DefaultEntry(AppConfig.mapConfigPath, (byte) 25);

            Map lectureList = AppData.lectureMap;
            // The count comes from the size of the tertiary map, and each index below is turned
            // into a DataSet by subsetAt, so those two must cover the same maps.
            int cnt = ((LinkedHashMap) locationData.tertiary).size();
            DataSet set;
            ArrayList names = new ArrayList<String>();
            List<String> list;
            for(int i = 0; i < cnt; i++)
            {
                set = locationData.subsetAt(i);
                // Each mode of a map (no study) is prefixed with the map's name, e.g. map "Ghana"
                // with mode "capital" becomes "Ghana - capital", as the game records its score.
                list = set.listWithPrefix(set.name + " - ", false);
                names.addAll(list);
            }

            // Map Game gets one flat list of names, grouped by map in map order and then by mode
            // within each map.
            lectureList.put("Map Game", names);
            ArrayList<Integer> e = new ArrayList<>();
            ContentConfig aa = ContentRegistry.getInstance().getConfig();

            ArrayList subs = new ArrayList<String>();
            HashMap<String, Integer> unitIds = new HashMap<>();
            // Only subjects whose quiz flag is set are listed. For example, with quiz flags false,
            // true, true, the list holds the names at indices 1 and 2, and unitIds maps each of
            // those names to its index.
            for(int i = 0; i < aa.objectiveSubjects.subjectCount; i++)
            {
                if(aa.objectiveSubjects.subjects[i].quiz)
                {
                    subs.add(aa.objectiveSubjects.subjectNames[i]);
                    unitIds.put(aa.objectiveSubjects.subjectNames[i], i);
                }
            }

            UserTable usr = UserTable.getInstance();
            String name = usr.name;

            AppData.lectureMap.put("Millionaire Game", subs);

            e = new ArrayList<>();
            aa = ContentRegistry.getInstance().getConfig();

            subs = new ArrayList<>();
            unitIds = new HashMap<>();
            // A fresh list is built for Fame Game, so the Fame Game and Millionaire Game
            // categories hold separate list objects with equal contents.
            for(int i = 0; i < aa.objectiveSubjects.subjectCount; i++)
            {
                if(aa.objectiveSubjects.subjects[i].quiz)
                {
                    subs.add(aa.objectiveSubjects.subjectNames[i]);
                    unitIds.put(aa.objectiveSubjects.subjectNames[i], i);
                }
            }

            usr = UserTable.getInstance();
            name = usr.name;

            AppData.lectureMap.put("Fame Game", subs);
        }

        categories = AppData.lectureMap;
        rankView = (TextView) findViewById(R.id.rank_view);
        // The column count comes from the same helper that onConfigurationChanged relies on, so
        // the first layout and later resizes agree.
        int columns = ClassroomHelper.getColumnCount();

        GridLayoutManager manager = new GridLayoutManager(this, columns);
        recyclerView.setLayoutManager(manager);
        ArrayList entries = new ArrayList<>();
        // The adapter starts with an empty list; data reaches the screen through the entries
        // observer registered below.
        adapter = new LeaderboardAdapter(entries, false);
        recyclerView.setAdapter(adapter);

        // The key built below follows the ViewModelProvider default form, the prefix followed by
        // the class's qualified name, so repeated lookups against the same model store return the
        // same instance.
        ModelProvider provider = new ModelProvider(getModelStore(), ClassroomHelper.getDefaultFactory(this), ClassroomHelper.getDefaultExtras(this));
        ClassRef modelClass = ClassRefs.of(LeaderboardViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, which leaves no key to form, so the
        // view model lookup and the rest of onCreate are abandoned.
        if(qualifiedName == null)
        {
            Checks.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        viewModel = (LeaderboardViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        // The byte passed to each observer selects which LiveData it handles: 0 entries, 1 loading,
        // 2 failed.
        viewModel.entries.observe(this, new LeaderboardObserver(this, (byte) 0));
        viewModel.loading.observe(this, new LeaderboardObserver(this, (byte) 1));
        viewModel.failed.observe(this, new LeaderboardObserver(this, (byte) 2));

        // When the map was built above, LinkedHashMap insertion order gives the categories as Exam
        // Practice, Map Game, Millionaire Game and then Fame Game.
        ArrayList categoryNames = CollectionUtils.toArrayList(categories.keySet());

        // Both spinners use one listener class and differ only by the byte given, 0 for category
        // and 1 for subject.
        categorySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, (byte) 0));
        subjectSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, (byte) 1));
        categorySpinner.setAdapter(AppUtils.createSpinnerAdapter(this, categoryNames, true));
        filterContainer = (GridLayout) findViewById(R.id.filterContainer);
        ClassroomHelper.updateGridColumns(filterContainer);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.leaderboard_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy()
    {
        // An empty requestTag skips cancellation entirely.
        if(viewModel.requestTag.length() > 0)
        {
            // Cancel pending requests that carry this screen's tag
            AppController controller = AppController.getInstance();
            String tag = viewModel.requestTag;
            NetworkQueue queue = controller.requestQueue;
            // A null queue means the controller holds no request queue, so there is nothing to
            // cancel.
            if(queue != null)
            {
                if(tag == null)
                {
                    Checks.throwIllegalArgument("Cannot cancelAll with a null tag");
                    return;
                }
                // Iterating while holding the set's own lock stops other code that takes the same
                // lock from adding or removing requests in the middle of the loop.
                synchronized(queue.currentRequests)
                {
                    for(HttpRequest request : (HashSet<HttpRequest>) queue.currentRequests)
                    {
                        // Tags are compared by reference, so only requests given this same String
                        // object match.
                        if(request.tag == tag)
                        {
                            synchronized(request.lock)
                            {
                                // The canceled flag and the error listener are changed under lock,
                                // and the success listener under listenerLock, so the request
                                // drops its references to both callbacks tied to this screen.
                                request.canceled = true;
                                request.errorListener = null;
                            }
                            synchronized(request.listenerLock)
                            {
                                request.listener = null;
                            }
                        }
                    }
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The subject text is read for every menu item, before the id is checked, although only
        // the two analysis branches use it.
        String subject = subjectSpinner.getSelectedItem().toString();

        int id = item.getItemId();
        if(id == R.id.updateMenu)
        {
            // refresh gets the stored selections, not the spinner text read above.
            viewModel.refresh(selectedCategory, selectedSubject);
        }
        else if(id == R.id.basicAnalysisMenu)
        {
            // The adapter's entries are copied into a new list before the background task starts,
            // so later changes to the adapter's list do not reach the task.
            ArrayList filtered = adapter.entries;
            filtered = new ArrayList<>(filtered);
            ActivationResponse req = new ActivationResponse(filtered, false, subject);
            TaskRunner.run(new AnalysisSupplier(req, (byte) 2), new AnalysisResultHandler(this, (byte) 0));
        }
        else if(id == R.id.stateAnalysisMenu)
        {
            ArrayList filtered = adapter.entries;
            filtered = new ArrayList<>(filtered);
            ActivationResponse req = new ActivationResponse(filtered, false, subject);
            // The two analyses differ only in the supplier code (2 or 3) and the result handler
            // code (0 or 1); the request built for each is the same.
            TaskRunner.run(new AnalysisSupplier(req, (byte) 3), new AnalysisResultHandler(this, (byte) 1));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getScreenName()
    {
        return "leaderboard";
    }
}
