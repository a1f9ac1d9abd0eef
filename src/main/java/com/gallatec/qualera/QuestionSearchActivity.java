/*
 * Question search screen with subject and filter spinners, a question box and a search button. The
 * button and the keyboard action are wired through listener classes told apart by byte codes.
 * runSearch reads the three inputs, hides the keyboard and rejects blank queries. It then replaces
 * any open progress dialog and runs a background task whose result goes to ResultDispatcher. The
 * result adapter's flags are read once from ContentRegistry when the screen is created.
 */
package com.gallatec.qualera;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.examsprep.bece.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.ClassroomHelper;
import androidx.appcompat.app.AlertDialog;
import unnamed.EditorActionHandler;
import unnamed.ListShuffler;
import unnamed.ResultDispatcher;
import unnamed.ClickListener2;
import unnamed.SearchResultAdapter;
import unnamed.TaskSupplier2;
import unnamed.ContentRegistry;
import unnamed.TaskRunner;

public class QuestionSearchActivity extends BaseActivity2  {

    public EditText questionInput;
    public RecyclerView resultList;
    public Spinner subjectSpinner;
    public Spinner filterSpinner;
    public ImageButton searchButton;

    public SearchResultAdapter resultAdapter;
    public AlertDialog progressDialog = null;

    public static final int ZERO_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_search);

        setupToolbarWithBack("Question Search");
        LinearLayout headerContainer = findViewById(R.id.header_container);
        resultList = findViewById(R.id.recyclerView);
        subjectSpinner = findViewById(R.id.subject_box);
        filterSpinner = findViewById(R.id.filter_box);
        questionInput = findViewById(R.id.question_box);
        searchButton = findViewById(R.id.search_button);

        subjectSpinner.setAdapter(AppUtils.createSpinnerAdapter(this, ContentRegistry.getInstance().getSubjectNames(), true));
        // The chosen label itself is what runSearch passes to the task, so these strings are part
        // of the search input.
        List<String> filterOptions = Collections.unmodifiableList(Arrays.asList("Search Everywhere", "Search Question", "Search Explanation", "Search Topic"));
        filterSpinner.setAdapter(
                AppUtils.createSpinnerAdapter(this, filterOptions, true)
        );
        searchButton.setOnClickListener(new ClickListener2(this,  (byte) 2));
        questionInput.setOnEditorActionListener(new EditorActionHandler(this, (byte) 1));

        // Both flags are read once here and are not refreshed if the registry later changes.
        boolean allowPastQuestion = ContentRegistry.getInstance().getSelection().allowsPastQuestions();
        boolean hasManySubject = ContentRegistry.getInstance().subjects.size() > 1;
        SearchResultAdapter adapter = new SearchResultAdapter((byte) 1);
        adapter.items = new ArrayList<>();
        adapter.allowPastQuestion = allowPastQuestion;
        adapter.hasManySubject = hasManySubject;
        resultAdapter = adapter;

        int layoutSpan = ClassroomHelper.getGridSpanCount();
        GridLayoutManager manager = new GridLayoutManager(this, layoutSpan);
        resultList.setLayoutManager(manager);
        resultList.setAdapter(resultAdapter);
        ClassroomHelper.setupFilterGrid((GridLayout) findViewById(R.id.filterContainer));

    }

    public final void runSearch() {
        // Both spinners must have a selection; getSelectedItem returns null otherwise and toString
        // would throw.
        String subject = subjectSpinner.getSelectedItem().toString();
        String filterName = filterSpinner.getSelectedItem().toString();
        String queryText = questionInput.getText().toString();
        View focused = getCurrentFocus();

        // The keyboard is hidden through whichever view holds focus; with nothing focused this
        // step is skipped.
        if (focused != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(focused.getWindowToken(),0);
        }

        // Whitespace-only input is rejected: "   " trims to length 0, so only the message is shown
        // and no dialog or task starts.
        if (queryText.trim().length() == 0) {
            ListShuffler.showMessage(this,"Provide a question", "Oops...");
            return;
        }

        // Any earlier dialog is dismissed before the new one is stored, so at most one loading
        // dialog is open.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        progressDialog = AppUtils.createLoadingDialog(this);
        // The task receives the untrimmed query text along with the subject and filter labels.
        TaskRunner.run(new TaskSupplier2(this, subject, filterName, queryText), new ResultDispatcher(this, (byte) 13));

    }

    @Override
    public final String getScreenName() {
        return "question_search";
    }
}
