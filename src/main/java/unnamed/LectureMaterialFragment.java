/*
 * Fragment showing lecture material for the subject activity it must be attached to. onCreateView
 * inflates the viewer, wires the navigation, menu, chat and topic-label clicks, builds the
 * loaders, and prepares a searchable topic list bound to the activity's view model, which
 * showTopicDialog later places in a dialog. onStart shows the current item once per created view;
 * onResume and onPause mark active time and save the current item's activity record; onDestroyView
 * cancels any subscription and schedules work on a cache directory.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotro.nicev.ChatButton;
import com.zenvotro.nicev.NiceRoundLabel;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.ClassroomSubjectActivity;
import com.qualera.db.LectureActivityTable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class LectureMaterialFragment extends BaseFragment {
    /**
     * The loaders below are created in onCreateView from the attached activity, so they are null
     * until the view is first created.
     */
    public LectureLoader lectureLoader;
    public PageLoader pageLoader;
    public LectureTestResultView quizLoader;
    /**
     * Set in onAttach; the rest of the fragment reaches the lecture view model through it.
     */
    public ClassroomSubjectActivity activity;

    public TopicLoader topicLoaderOne;
    public TopicLoader topicLoaderTwo;
    public FullscreenHolder progressTracker;
    public ExportHolder noteLoader;
    public BookmarkLoader bookmarkLoader;
    public ContentView currentView;
    public View bottomBar;
    public RecyclerView topicRecyclerView;

    public PresenterAdapter topicAdapter;
    /**
     * Holds the last dialog opened by showTopicDialog; null until the first one.
     */
    public TouchCancelDialog topicDialog = null;
    public SearchView searchView;
    @Override
    public final void onAttach(Context context_) {
        super.onAttach(context_);
        // Any other host context goes to Errors.onInvalidContext and activity stays unset.
        if (context_ instanceof ClassroomSubjectActivity) {
            activity = (ClassroomSubjectActivity) context_;
        }
        else Errors.onInvalidContext(context_);
    }
    public Debouncer searchDebouncer;
    public LinearLayout viewerContainer;
    /**
     * Reset in each onCreateView so onStart shows the current material once per created view, not
     * on every start.
     */
    public boolean topicLoaded = false;
    public View previousButton;


    public NiceRoundLabel topicLabel;


    public View showMenuButton;

    public View topicLayout;
    public ChatButton chatButton;
    /**
     * Cancelled and set back to null in onDestroyView when present.
     */
    public Cancellable subscription = null;

    public View nextButton;

    public AppContext pagerController = null;

    @Override
    public final View onCreateView(LayoutInflater inflater_, ViewGroup container_, Bundle savedInstanceState_) {
        View fragmentView = inflater_.inflate(R.layout.fragment_lecture_material, container_, false);
        viewerContainer = fragmentView.findViewById(R.id.viewer_container);
        topicLoaded = false;
        topicLabel = fragmentView.findViewById(R.id.topic_label);
        previousButton  = fragmentView.findViewById(R.id.previous_button);
        nextButton  = fragmentView.findViewById(R.id.next_button);
        // SubjectFragment modes 0 to 3 are attached to the next, previous, menu and chat buttons
        // respectively.
        nextButton.setOnClickListener(new SubjectFragment(this, (byte) 0));
        previousButton.setOnClickListener(new SubjectFragment(this, (byte) 1));
        showMenuButton  = fragmentView.findViewById(R.id.show_menu_button);
        showMenuButton.setOnClickListener(new SubjectFragment(this, (byte) 2));
        // bottomBar is whichever view directly contains the menu button.
        bottomBar = (View) showMenuButton.getParent();
        topicLabel.setOnClickListener(new ClickHandler(this, (byte) 1));
        // The host activity must be a BaseActivity2 or this cast throws ClassCastException.
        pagerController = new AppContext(((BaseActivity2)getHostActivity()), new AdapterCallback(this, (byte) 0), new TypedRunnable(this, (byte) 22));
        chatButton=fragmentView.findViewById(R.id.chat_button);
        chatButton.setOnClickListener(new SubjectFragment(this, (byte) 3));
        // onAttach runs before onCreateView, so activity is already set here when the host was
        // valid.
        ClassroomSubjectActivity parent = activity;

        quizLoader = new LectureTestResultView(parent);
        topicLoaderOne = new TopicLoader(parent, (byte) 1);
        lectureLoader = new LectureLoader(parent);
        progressTracker = new FullscreenHolder(parent);
        // Elapsed time starts at zero for each new view.
        progressTracker.elapsedTime = 0L;
        noteLoader = new ExportHolder(parent);
        bookmarkLoader = new BookmarkLoader(parent);
        // This loader gets a class list adapter whose callback wraps the loader itself, and is
        // then kept as topicLoaderTwo.
        TopicLoader topicLoader = new TopicLoader(parent, (byte) 0);

        ChoiceCallback topicCallback = new ChoiceCallback(topicLoader, (byte) 11);
        ClassListAdapter adapter = new ClassListAdapter((byte) 2);
        adapter.items = new ArrayList();
        adapter.source = topicCallback;
        topicLoader.classAdapter = adapter;
        topicLoaderTwo = topicLoader;
        ClassroomSubjectActivity subjectActivity = activity;

        pageLoader = new PageLoader(subjectActivity);
        // The topic layout is inflated without a parent so showTopicDialog can place it in a
        // dialog.
        topicLayout = LayoutInflater.from(getHostContext()).inflate(R.layout.lecture_topic_layout, null, false);
        topicRecyclerView = topicLayout.findViewById(R.id.recyclerView);

        topicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        ClassroomViewModel viewModel = activity.lectureController;

        AdapterCallback adapterCallback = new AdapterCallback(this, (byte) 1);
        topicAdapter = new PresenterAdapter();
        // These empty collections are replaced a few lines below by the view model's topics and
        // topic groups.
        topicAdapter.icons = new ArrayList();
        topicAdapter.context = new HashMap();
        topicAdapter.items = viewModel;
        topicAdapter.callback = adapterCallback;

        ArrayList topics = viewModel.topics;
        HashMap topicGroups = viewModel.topicGroups;
        topicAdapter.icons = topics;
        topicAdapter.context = topicGroups;
        // notifyDataSetChanged makes the list redraw with the view model's data now set on the
        // adapter.
        topicAdapter.notifyDataSetChanged();


        topicLayout.setBackgroundColor(getHostContext().getColor(R.color.whiteSmoke));

        topicRecyclerView.setAdapter(topicAdapter);
        searchView = topicLayout.findViewById(R.id.search_bar);
        InputListener searchListener = new InputListener(this, (byte) 28);

        // searchDebouncer wraps the search InputListener; the query listener below receives the
        // fragment.
        searchDebouncer = new Debouncer(searchListener);
        final LectureMaterialFragment finalP = this;
        searchView.setOnQueryTextListener(new TopicSearchListener(finalP));



        return fragmentView;
    }

    @Override
    public final void onDestroyView() {
        if (subscription != null) {
            // Cancelling and clearing means a repeated onDestroyView skips this step.
            subscription.cancel();
            subscription = null;
        }

        File cacheDir = FileUtils.getCacheDir("zchehtemndgad");
        if (cacheDir.exists()) {
            // Work on the cache directory is handed to TaskRunner only when the directory exists.
            TaskRunner.execute(new InputListener(cacheDir, (byte) 27), new ClassroomCallback( (byte) 3));
        }

        // The superclass onDestroyView runs last.
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ClassroomViewModel lectureController = activity.lectureController;
        // flag is true while the fragment is resumed; onPause sets it back to false.
        lectureController.flag = true;
        int currentTime = (int)TimeSource.now();
        lectureController.activeTimeMark = currentTime;
        // timeMark is set only on the first resume, while activeTimeMark is reset on every resume;
        // resumes at 100 and 250 leave timeMark 100 and activeTimeMark 250.
        if(lectureController.timeMark == 0)
        {
            lectureController.timeMark = currentTime;
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        if(!topicLoaded)
        {
            topicLoaded = true;
            // Shows the subject's current item through the activity.
            activity.showMaterial(activity.lectureController.subject.currentItem());
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        ClassroomViewModel lectureController = activity.lectureController;
        lectureController.flag = false;
        TimeSource.now();
        TopicItem lectureItem = lectureController.subject.currentItem();
        // Both accumulate calls run on the current item before its activity record is fetched and
        // saved.
        lectureController.accumulateTime(lectureItem);
        lectureController.accumulateActiveTime(lectureItem);
        LectureActivityTable lat = lectureController.tables.get(lectureItem);

        ArrayList temp = new ArrayList();
        temp.add(lat);
        // runAsync takes a list, so the single record is wrapped in one; null is passed as its
        // second argument.
        LectureActivityTable.runAsync(temp, null);

    }


    /**
     * Makes the activity's toolbar visible each time the view is created.
     */
    @Override
    public final void onViewCreated(View view_) {
        ((Toolbar)activity.findViewById(R.id.toolbar)).setVisibility(View.VISIBLE);
    }

    /**
     *   Shows a dialog containing a recyclerview of topics for lecture
     */
    public final void showTopicDialog() {
        // Remove the topic layout from its container if it's attached to one
        if (topicLayout.getParent() != null)
        {
            ((ViewGroup) topicLayout.getParent()).removeView(topicLayout);
        }
        // The search field is expanded each time the dialog opens.
        searchView.onActionViewExpanded();
        // Put the topic layout in a dialog
        TouchCancelDialog dialog = AppUtils.showDialog(getHostContext(), topicLayout, 0.9);
        dialog.setCancelable(true);
        // DismissDispatcher mode 2 handles the dialog's dismissal.
        dialog.setOnDismissListener(new DismissDispatcher(this, (byte) 2));

        topicDialog = dialog;
        //scroll to the current topic
        ClassroomViewModel lectureController = activity.lectureController;
        // Position is the index of the current item's topic in the view model's topic list; the
        // list is refreshed before scrolling to it.
        int indexOfTopic = lectureController.topics.indexOf(lectureController.subject.currentItem().topic);
        topicRecyclerView.getAdapter().notifyDataSetChanged();
        topicRecyclerView.getLayoutManager().scrollToPosition(indexOfTopic);
    }


}
