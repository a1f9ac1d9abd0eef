/*
 * Hosts the classroom screen for one subject's study materials around a ClassroomViewModel
 * controller, which the ClassroomHostModel keeps in state.primary so that a recreated activity
 * reuses it. onCreate loads the main config and applies any subject and material named by the
 * intent. It reconciles the stored subject lists in SharedPreferences, then either reuses the kept
 * controller or builds one, restores saved positions from "lecture_state_data" and runs an
 * item-list task. showMaterial is the path for switching the shown item: it sets titles, picks a
 * ContentView in the "lc_mat" fragment and records views and time. Sessions are saved on pause, on
 * destroy, after each material switch and through refreshIfStale.
 */
package com.gallatec.qualera;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.gallatec.examsprep.bece.R;
import com.qualera.cqu.LectureTestAttribute;
import com.qualera.db.LectureActivityTable;
import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import unnamed.ActivityCallback;
import androidx.appcompat.app.AlertDialog;
import unnamed.AppConfig;
import unnamed.AppData;
import unnamed.AppUtils;
import unnamed.ListShuffler;
import unnamed.BaseActivity2;
import unnamed.BoundAction;
import unnamed.CallbackAdapter;
import unnamed.CallbackWrapper;
import unnamed.Checks;
import unnamed.ClickActionListener;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.ClassroomHelper;
import unnamed.ClassroomHostModel;
import unnamed.ClassroomSubjectFragment;
import unnamed.ClassroomViewModel;
import unnamed.ClickDispatchListener;
import unnamed.CollectionUtils;
import unnamed.ContentConfig;
import unnamed.ContentView;
import unnamed.DefaultEntry;
import unnamed.ItemCollection;
import unnamed.ItemListTask;
import unnamed.TopicItem;
import unnamed.LectureMaterialFragment;
import unnamed.ModelProvider;
import unnamed.PreferenceStore;
import unnamed.ResultCallback2;
import unnamed.StringFormatter;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.SubjectCallback;
import unnamed.AppConfig2;
import unnamed.AttemptResult;
import unnamed.TaskDispatcher;
import unnamed.ThreadChecks;

/**
 * Menu actions, back handling and new intents all act on lectureController.subject, so
 * lectureController must be set in onCreate before any of them run.
 */
public class ClassroomSubjectActivity extends BaseActivity2 {

    public Toolbar toolbar;
    /**
     * Either taken from viewModel.state.primary or built in onCreate and stored there. It is
     * shared with fragments, which reach it through their activity field.
     */
    public ClassroomViewModel lectureController;
    /**
     * Kept so that onWindowReady can hide the filter item; it stays null until the menu is
     * created.
     */
    public Menu optionsMenu;
    public ClassroomHostModel viewModel;
    public unnamed.SubjectDataListener dataListener;

    /**
     * Replaced by the list parsed from "_classroom_subjects_" when that preference is non-empty;
     * otherwise it stays an empty list.
     */
    public List<String> classroomSubjects = new ArrayList<String>();
    /**
     * Must be loaded before findMaterialFromIntent runs, because that method reads
     * dataStore.classroomSubject.
     */
    public ContentConfig dataStore = null;

    /**
     * Keyed by request code. onActivityResult calls a callback only for RESULT_OK with non-null
     * data; other results are dropped.
     */
    public final HashMap<Integer, ResultCallback2> activityResultCallbacks = new HashMap<Integer, ResultCallback2>();
    public long lastReloadTime = 0L; // throttles periodic saves to once every 30 seconds.
    public static final int INITIAL_INDEX = 0;

    @Override
    public final String getScreenName() { return "classroom_subject"; }

    /**
     * Casts the secondary slot of the kept DefaultEntry, so it can only be used after onCreate has
     * assigned viewModel.
     */
    public final AttemptResult getSubjectState() {
        return (AttemptResult) viewModel.state.secondary;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);

        PreferenceStore localSettings = PreferenceStore.getInstance();
        SharedPreferences sharedPreferences = localSettings.prefs;
        SharedPreferences.Editor sharedPreferencesEditor = localSettings.editor;

        // obtain the view model through the default factory and creation extras
        ModelProvider provider = new ModelProvider(getModelStore(), ClassroomHelper.getDefaultFactory(this), ClassroomHelper.getDefaultExtras(this));
        ClassRef modelClass = ClassRefs.of(ClassroomHostModel.class);
        String modelName = modelClass.getQualifiedName();
        // A null qualified name means the class has no canonical name. In that case onCreate stops
        // here, before dataStore or the controller are set.
        if(modelName == null) {
            Checks.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The key uses the ViewModelProvider default-key prefix, so repeated lookups in the same
        // store return the same ClassroomHostModel instance.
        this.viewModel = (ClassroomHostModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));

        dataStore = AppData.loadMainConfig();

        // The intent is applied before the current subject is read. subject is captured here and
        // later given to a newly built controller.
        TopicItem material = findMaterialFromIntent(getIntent());
        ItemCollection subject = dataStore.classroomSubject.currentSubject();
        if(material != null)
            material.selectThis();

        String appName = dataStore.classroomSubject.currentSubject().title;
        // Title and subtitle both read "<subject title> <classroom_title>", for example "Science
        // Classroom" if the string resource is "Classroom".
        setupToolbar(StringFormatter.builderOf(appName, " ").append(getString(R.string.classroom_title)).toString(), null);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setSubtitle(appName + " " + getString(R.string.classroom_title));

        // if the structure of _all_classroom_subjects_ is not this same as config, then reset _classroom_subjects_
        boolean clear;
        // The stored snapshot is compared with the config's subject titles. For stored
        // ["Math","Science"] and config titles ["Math","Science","English"], "English" is missing,
        // so the selection is reset, clear stays true and the loop breaks. If every title is
        // found, the last pass leaves clear false and nothing is rewritten.
        String allClassroomSubjectsJson = sharedPreferences.getString("_all_classroom_subjects_", "");
        Gson gson = new Gson();
        if(allClassroomSubjectsJson.length() > 0) {
            // With the raw ArrayList class as target type, Gson turns a JSON string array into a
            // list of Strings, so contains works on the titles.
            List<String> allClassroomSubjects = gson.fromJson(allClassroomSubjectsJson, new ArrayList<String>().getClass());
            clear = true;
            // If the config has no titles, the loop body never runs and clear keeps its true
            // value.
            for(Object obj : dataStore.getSubjectTitles()) {
                if(!allClassroomSubjects.contains((String) obj)) {
                    sharedPreferencesEditor.putString("_classroom_subjects_", "");
                    sharedPreferencesEditor.commit();
                    clear = true;
                    break;
                }
                clear = false;
            }
        }
        else {
            // With no stored snapshot at all, any earlier selection is cleared and a fresh
            // snapshot is written below.
            sharedPreferencesEditor.putString("_classroom_subjects_", "");
            sharedPreferencesEditor.commit();
            clear = true;
        }

        if(clear) {
            // store the current list of classroom subjects
            sharedPreferencesEditor.putString("_all_classroom_subjects_", gson.toJson(dataStore.classroomSubject.getSubjects()));
            sharedPreferencesEditor.commit();
        }

        // Get selected classroom subjects from SharedPreferences
        String classroomSubjectsJson = sharedPreferences.getString("_classroom_subjects_", "");
        if(classroomSubjectsJson.length() > 0)
            this.classroomSubjects = gson.fromJson(classroomSubjectsJson, classroomSubjects.getClass());

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ClickDispatchListener(this, (byte) 9));

        // reuse the controller kept by the view model, or build a new one and restore the saved lecture state
        ClassroomViewModel savedController = (ClassroomViewModel) viewModel.state.primary;
        // A non-null controller means the view model survived, for example a configuration change.
        // In that case no state is restored and no list task is started.
        if(savedController != null) {
            this.lectureController = savedController;
        }
        else {
            ContentConfig config = dataStore;
            ClassroomViewModel controller = new ClassroomViewModel();
            controller.topics = new ArrayList<>();
            controller.userPrefix = "";
            controller.topicGroups = new HashMap<>();
            controller.tables = new HashMap<>();
            controller.timeMark = 0;
            controller.activeTimeMark = 0;
            controller.flag = true;
            controller.lectureTopics = new ArrayList<>();
            controller.subjectCode = "";
            // userPrefix is first set to "" and then replaced by the current user's name.
            controller.userPrefix = UserTable.getInstance().name;
            controller.session = config;
            PreferenceStore store = PreferenceStore.getInstance();
            AppConfig2 catalog = config.classroomSubject;
            // The saved state maps each subject title to its saved item index, plus
            // "__current_subject__" to a subject index. Gson reads untyped JSON numbers as Double,
            // so values go through CollectionUtils.toInt.
            String stateJson = store.getString("lecture_state_data");
            ArrayList subjects = catalog.collections;
            try {
                if(!stateJson.isEmpty()) {
                    HashMap emptyState = new HashMap<>();
                    Map savedState = new Gson().fromJson(stateJson, emptyState.getClass());
                    if(savedState != null) {
                        for(Object obj : subjects) {
                            ItemCollection savedSubject = (ItemCollection) obj;
                            if(savedState.containsKey(savedSubject.title)) {
                                int position = CollectionUtils.toInt(savedState.get(savedSubject.title));
                                ArrayList materials = savedSubject.items;
                                // Positions past the end are clamped to the last item. A subject
                                // with 3 items and a saved 5 gets index 2; a subject with no items
                                // gets -1.
                                if(position >= materials.size()) {
                                    savedSubject.index = materials.size() - 1;
                                    continue;
                                }
                                savedSubject.index = position;
                            }
                        }
                        if(savedState.containsKey("__current_subject__")) {
                            int position = CollectionUtils.toInt(savedState.get("__current_subject__"));
                            // The current subject index is clamped the same way. With 4 subjects a
                            // saved 7 becomes 3.
                            if(position >= subjects.size())
                                catalog.currentIndex = subjects.size() - 1;
                            else
                                catalog.currentIndex = position;
                        }
                    }
                }
            } catch(Exception ignored) {}
            controller.subjectCode = "";
            // lectureTopics is the ordered list that showMaterial uses to decide whether the
            // previous and next buttons are visible.
            controller.lectureTopics = subject.findByTopic("");
            subject.syncSelection();
            controller.subject = subject;
            this.lectureController = controller;
            if(material != null)
                material.selectThis();

            // run the material list task for the current subject
            DefaultEntry state = viewModel.state;
            ClassroomViewModel current = this.lectureController;
            // The controller is stored in the view model before the task starts, so a recreation
            // during the task finds it and skips this branch.
            state.primary = current;
            SubjectCallback callback = new SubjectCallback(this, (byte) 0);
            ArrayList items = current.subject.items;
            CallbackAdapter adapter = new CallbackAdapter(current, callback, (byte) 5);
            // Runs an ItemListTask over the subject's items. Its result passes through the
            // CallbackAdapter bound to the controller and on to the SubjectCallback bound to this
            // activity.
            TaskDispatcher.run(new ItemListTask(items, (byte) 0), new CallbackWrapper(adapter, (byte) 8));
        }

        // Keeps the display awake for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lecture_subject_menu, menu);
        this.optionsMenu = menu;
        // Returning the superclass result leaves whether the menu is shown to BaseActivity2.
        return super.onCreateOptionsMenu(menu);
    }

    public final void replaceFragment(Fragment fragment, String tag) {
        try {
            // Transactions are skipped once the activity is finishing or destroyed. Any exception
            // from commit, such as committing after state was saved, is dropped and the fragment
            // is left unchanged.
            if (!isFinishing() && !isDestroyed()) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.main_fragment, fragment, tag);
                transaction.commit();
            }
        } catch (Exception ignored) {}
    }

    @Override
    public final void onWindowReady() {
        // With one topic or none, the filter has nothing to choose between, so its menu item is
        // hidden. It is only hidden when the menu already exists.
        if(lectureController.subject.collectTopics().size() <= 1) {
            if (optionsMenu != null) {  optionsMenu.findItem(R.id.filterActionMenu).setVisible(false); }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if(id == R.id.progressReportMenu) {
            ClassroomViewModel cm = this.lectureController;
            TopicItem currentSubject = cm.subject.currentItem();
            SubjectCallback activityTask = new SubjectCallback(this, (byte) 1);
            if(currentSubject == null) {
                currentSubject = cm.subject.currentItem();
            }
            // Only the current item's activity table is sent, and the result goes to the
            // SubjectCallback bound to this activity.
            LectureActivityTable activity = cm.tables.get(currentSubject);
            List<LectureActivityTable> activities = new ArrayList<LectureActivityTable>();
            activities.add(activity);
            LectureActivityTable.runAsync(activities, activityTask);
        }
        else if(id == R.id.detailedReportMenu) {
            // Sends every table the controller tracks, one per item, to the detailed report
            // callback.
            LectureActivityTable.runAsync((List) this.lectureController.tables.values().stream().collect(Collectors.toList()), new ActivityCallback(this, (byte) 0));
        }
        else if(id == R.id.filterActionMenu) {
            ArrayList<String> classes = this.lectureController.subject.collectTopics();
            // "ALL" is put at index 0 and the same list is given to the click listener, so a
            // tapped dialog position maps straight to an entry of classes.
            classes.add(0, "ALL");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select Class");
            builder.setItems( CollectionUtils.toArray(classes), new ClickActionListener(this, classes, (byte) 0) );
            builder.setCancelable(true);
            builder.setNegativeButton("Cancel", null);
            builder.show();
        }
        else if(id == R.id.studyPlanActionMenu) {
            startActivity(new Intent(this, StudyPlanActivity.class));
        }
        else if(id == R.id.importMaterialsActionMenu) {
            ClassroomHelper.importMaterials(lectureController.subject, this, new ActivityCallback(this, (byte) 1));
        }
        else if(id == R.id.exportMaterialsActionMenu) {
            ClassroomHelper.exportMaterials(lectureController.subject, this);
        }
        else if(id == R.id.downloadMaterialsActionMenu) {
            ItemCollection currentSubject = lectureController.subject;
            ArrayList<TopicItem> unavailableItems = currentSubject.findDownloaded();
            // An empty list means there is nothing to download, so only an information message is
            // shown.
            if(unavailableItems.size() == 0)
                ListShuffler.showMessage(this, StringFormatter.concat("You do not have any missing material in ", currentSubject.title, " class. All ", currentSubject.title, " materials are available offline."), "Download Missing Materials");
            else {
                long totalFileSize = 0;
                // The download size is the sum of FileSize over the listed items. For example,
                // items of 1,500,000 and 500,000 give 2,000,000, which StringUtils.formatFileSize
                // formats for the message.
                for(TopicItem li : unavailableItems) totalFileSize += li.fileAttribute.FileSize;
                AppUtils.showConfirmDialog(this, "You are about to download " + unavailableItems.size() + " class materials via the " +
                                "internet. The total size is " + StringUtils.formatFileSize(totalFileSize) + ". Ensure you have good internet connection.",
                        "Download Missing Materials", "Download", new BoundAction(this, unavailableItems, (byte) 13), "Cancel");
            }
        }
        else if(id == R.id.deleteMaterialsActionMenu) {
            ItemCollection currentSubject = lectureController.subject;
            // Passes every item of the subject for deletion.
            ClassroomHelper.deleteMaterials(currentSubject, currentSubject.items, this);
        }
        else if(id == R.id.deleteCurrentMaterialActionMenu) {
            ItemCollection currentSubject = lectureController.subject;
            TopicItem currentMaterial = currentSubject.currentItem();
            // A one-element list is built around the current material, so only that item is passed
            // for deletion.
            ArrayList<TopicItem> items = new ArrayList<TopicItem>(1);
            ClassroomHelper.deleteMaterials(currentSubject, StringUtils2.requireAndAddUnmodifiable(currentMaterial, items, currentMaterial, items), this);
        }

        // Every selection still reaches the superclass, which handles items not matched here, such
        // as home.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.main_fragment);
        // On the test screen, back does not leave the activity. In study mode or for non-objective
        // tests, progress is saved first, and then the chat view asks the user to confirm leaving.
        if(fragment != null && "test".equalsIgnoreCase(fragment.getTag())) {  // test screen
            ClassroomSubjectFragment cf = (ClassroomSubjectFragment)fragment;
            LectureTestAttribute ta = cf.activity.lectureController.subject.currentItem().testAttribute;
            if(ta.IsStudyMode() || !ta.IsObjective)
                cf.activity.refreshIfStale(100);
            cf.chatView.confirmLogOut();
        }
        else
            super.onBackPressed();
    }

    /**
     * Saves only when updateCompletion(delay) reports a change and more than 30000 ms have passed
     * since the last save. With lastReloadTime at 0 the first qualifying call saves; a second call
     * 10 s later does not.
     */
    public final void refreshIfStale(int delay) {
        if(this.lectureController.updateCompletion(delay)) {
            long now = System.currentTimeMillis();
            if(now - this.lastReloadTime > 30000) {
                this.lastReloadTime = now;
                this.lectureController.saveSession();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (activityResultCallbacks.containsKey(requestCode) && data != null) {
                activityResultCallbacks.get(requestCode).onResult(data);
            }
        }
    }

    /**
     * currentItem is captured before item.selectThis(), so it still names the item being left,
     * which is credited with time below.
     */
    public final void showMaterial(TopicItem item) {

        ItemCollection subject = lectureController.subject;
        TopicItem currentItem = subject.currentItem();
        item.selectThis();

        String breadcrumb = item.chapter;
        String[] parts = breadcrumb.split(Pattern.quote(">"));
        // The toolbar title is the last ">" segment of chapter. "Algebra>Equations>Linear" gives
        // "Linear"; an empty chapter gives "".
        String materialName = (parts.length == 0) ? "" : parts[parts.length - 1];

        setTitle(materialName);
        toolbar.setTitle(materialName);

        breadcrumb = item.chapter;
        parts = breadcrumb.split(Pattern.quote(">"));
        String breadCrumb = "";
        // The subtitle path is built from all segments except the last. "Algebra>Equations>Linear"
        // gives "<subject> > Algebra > Equations"; a chapter with no ">" gives just the subject
        // title.
        if (parts.length > 1) {
            parts = Arrays.copyOfRange(parts, 0, parts.length - 1);
            StringBuilder sb = new StringBuilder();
            if (parts.length > 0) {
                sb.append(parts[0]);
                int i = 1;
                for (; i < parts.length; i++)
                    sb.append(" > ").append(parts[i]);
            }
            breadCrumb = sb.toString();
        }
        String subjectTitle = (breadCrumb.length() > 0) ? subject.title + " > " + breadCrumb : subject.title;
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setSubtitle(subjectTitle);

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("lc_mat");
        // Without the "lc_mat" fragment the method returns here, so the view is not recorded and
        // the session is not saved for this switch.
        if (fragment == null) {
            return;
        }
        LectureMaterialFragment cf = (LectureMaterialFragment) fragment;

        // update the navigation buttons and the title of the material fragment
        cf.activity.lectureController.subject.currentItem();
        ClassroomViewModel host = cf.activity.lectureController;
        // Previous is hidden at position 0 of lectureTopics and next at the last position. An item
        // missing from lectureTopics has index -1, so both buttons show unless lectureTopics is
        // empty.
        cf.previousButton.setVisibility(host.lectureTopics.indexOf(host.subject.currentItem()) == 0 ? View.INVISIBLE : View.VISIBLE);
        cf.nextButton.setVisibility(host.lectureTopics.indexOf(host.subject.currentItem()) != host.lectureTopics.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        TopicItem shown = cf.activity.lectureController.subject.currentItem();
        cf.activity.lectureController.lectureTopics.indexOf(shown);
        cf.activity.lectureController.lectureTopics.size();
        cf.topicLabel.setText(shown.topic);

        // pick the content view that fits the material
        ContentView previousView = cf.currentView;
        // The old view is released before another is chosen, so only one ContentView is bound at a
        // time.
        if (previousView != null) {
            previousView.release();
            cf.currentView = null;
        }
        // The checks run in order and the first match wins. Tests use the quiz loader. When
        // AppConfig.activated is false, every item except the first of its parent list gets
        // topicLoaderOne. A present but outdated local file gets topicLoaderTwo. After that the
        // choice goes by file type, and types other than HTML, image or text go to noteLoader.
        if (shown.isTest()) {
            cf.currentView = cf.quizLoader;
        } else if (!AppConfig.activated && shown.parent.items.indexOf(shown) != 0) {
            cf.currentView = cf.topicLoaderOne;
        } else if (!shown.isLocalFileMissing() && shown.isOutdated()) {
            cf.currentView = cf.topicLoaderTwo;
        } else if (shown.fileAttribute.IsPDF()) {
            cf.currentView = cf.pageLoader;
        } else if (shown.fileAttribute.IsMedia()) {
            cf.currentView = cf.progressTracker;
        } else if (shown.fileAttribute.IsUrlSource()) {
            cf.currentView = cf.bookmarkLoader;
        } else if (!shown.fileAttribute.IsHTML() && !shown.fileAttribute.IsImage() && !shown.fileAttribute.IsText()) {
            cf.currentView = cf.noteLoader;
        } else {
            cf.currentView = cf.lectureLoader;
        }
        cf.viewerContainer.removeAllViews();
        if (cf.currentView != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ViewGroup container = cf.viewerContainer;
            ContentView contentView = cf.currentView;
            View root = (View) contentView.view;
            // Each ContentView creates its view once and caches it in view, so switching back
            // reuses the same View.
            if (root == null) {
                root = contentView.createView();
                contentView.view = root;
            }
            container.addView(root, params);
            cf.currentView.bind(shown);
        }
        // The bottom bar is hidden for tests and for media whose local file is present. Tests are
        // handled first by the || before the && part is checked.
        cf.bottomBar.setVisibility(shown.isTest() || !shown.isLocalFileMissing() && shown.fileAttribute.IsMedia() ? View.GONE : View.VISIBLE);

        // record the view of the newly selected material
        ClassroomViewModel controller = lectureController;
        // Time is credited and tables are changed on the main thread only.
        ThreadChecks.ensureMainThread();
        TopicItem selected = controller.subject.currentItem();
        // Only items that have an activity table are recorded. Time goes to the item being left,
        // active time only while flag is set, and the new item's viewCount goes up by one.
        if (controller.tables.containsKey(selected)) {
            LectureActivityTable table = controller.tables.get(selected);
            controller.accumulateTime(currentItem);
            if (controller.flag) {
                controller.accumulateActiveTime(currentItem);
            }
            table.viewCount++;
            ArrayList<LectureActivityTable> changed = new ArrayList<LectureActivityTable>();
            changed.add(table);
            // The previous item's table is also written when it differs from the new one. For a
            // re-show of the same item, only one table is sent.
            if (currentItem != null && currentItem != selected && controller.tables.containsKey(currentItem)) {
                changed.add(controller.tables.get(currentItem));
            }
            LectureActivityTable.runAsync(changed, null);
        }
        // The session is saved even when the new item has no table.
        lectureController.saveSession();
    }

    /**
     * Finds the subject by the "subject" extra and selects its first item whose cache name matches
     * the "material" extra, ignoring case. It returns null when either extra is absent or nothing
     * matches; a found subject is still synced even then.
     */
    public final TopicItem findMaterialFromIntent(Intent data) {
        if(data.hasExtra("subject")) {
            String subjectName = data.getStringExtra("subject");
            ItemCollection selectedSubject = dataStore.classroomSubject.findSubject(subjectName);
            if(selectedSubject != null) {
                selectedSubject.syncSelection();
                if(data.hasExtra("material")) {
                    String materialName = data.getStringExtra("material");
                    for (Object obj : selectedSubject.items) {
                        TopicItem item = (TopicItem) obj;
                        if (item.getCacheName().equalsIgnoreCase(materialName)) {
                            item.selectThis();
                            return item;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void onNewIntent(Intent data) {
        super.onNewIntent(data);
        // Captured before findMaterialFromIntent selects the new item. Reselecting it lets
        // showMaterial read it as the item being left.
        TopicItem previousItem = lectureController.subject.currentItem();
        TopicItem material = findMaterialFromIntent(data);
        if(material != null) {
            ItemCollection newSubject = dataStore.classroomSubject.currentSubject();
            // Subjects are compared by title. A different subject replaces the controller's
            // subject and reloads its list, and in that case showMaterial is not called here.
            if(lectureController.subject.title.equals(newSubject.title)) {
                if(previousItem != null)
                    previousItem.selectThis();
                showMaterial(material);
            }
            else {
                ClassroomViewModel controller = lectureController;
                controller.subjectCode = "";
                controller.lectureTopics = newSubject.findByTopic("");
                newSubject.syncSelection();
                controller.subject = newSubject;
                ClassroomViewModel current = lectureController;
                BoundAction callback = new BoundAction(this, newSubject, (byte) 12);
                ArrayList items = current.subject.items;
                CallbackAdapter adapter = new CallbackAdapter(current, callback, (byte) 5);
                // Runs the same list task chain as onCreate, but ends in a BoundAction that holds
                // the new subject.
                TaskDispatcher.run(new ItemListTask(items, (byte) 0), new CallbackWrapper(adapter, (byte) 8));
            }
        }
    }

    @Override
    public final void onPause() {
        // Saving before the superclass call records progress whenever the screen leaves the
        // foreground.
        lectureController.saveSession();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // save all subject states
        lectureController.saveSession();
        super.onDestroy();
    }

}
