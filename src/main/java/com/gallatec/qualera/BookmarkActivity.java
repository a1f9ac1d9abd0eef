/*
 * Lists bookmarked questions in a grid whose rows come from an observer on the bookmark DAO
 * (CallbackAdapter kind 0), which fills the bookmarks list. loadBookmarks filters that list by the
 * spinner's subject and by an exam type, and showBookmarks hands the result to the adapter and
 * toggles the empty message. Delete-all from the menu asks for confirmation, then removes every
 * row on TaskRunner's serial executor, and the observer then delivers the emptied table.
 */
package com.gallatec.qualera;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.examsprep.bece.R;
import com.qualera.db.AppDB;
import com.qualera.db.BookmarkDao_Impl;
import com.qualera.db.BookmarkTable;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.CallbackAdapter;
import unnamed.ClassroomHelper;
import unnamed.ExamItemAdapter;
import unnamed.ItemSelectListener;
import unnamed.TaskRunner;

/**
 * Lists the bookmarked questions, newest first, with a subject filter. Each row previews, shares
 * or removes its question; the list follows bookmark_table (CallbackAdapter kind 0).
 */
public class BookmarkActivity extends BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Every loaded bookmark; the filtered subset shown comes from loadBookmarks and never replaces
     * this list.
     */
    public List bookmarks = new ArrayList();
    public List subjects = new ArrayList();
    /** Exam type shown ("Objective" or "Theory"); empty shows every exam type. */
    public String selectedCategory = "";
    public Spinner subjectSpinner;
    public RecyclerView bookmarkList;
    public ExamItemAdapter bookmarkAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        setupToolbarWithBack(getString(R.string.bookmark_name));
        subjectSpinner = findViewById(R.id.subject_spinner);
        // Position 0 is this entry, which loadBookmarks reads as no subject filter.
        subjects.add("All Subjects");
        subjectSpinner.setAdapter(AppUtils.createSpinnerAdapter(this, subjects, true));
        subjectSpinner.setOnItemSelectedListener(new ItemSelectListener(this, (byte) 1));
        bookmarkList = findViewById(R.id.recyclerView);
        bookmarkList.setLayoutManager(new GridLayoutManager(this, ClassroomHelper.getSpanCount()));
        bookmarkAdapter = new ExamItemAdapter();
        // The adapter gets an empty list first, so the grid has something to bind before the
        // observer delivers rows.
        bookmarkAdapter.items = new ArrayList();
        bookmarkList.setAdapter(bookmarkAdapter);
        ((BookmarkDao_Impl) AppDB.getDatabase().getBookmarkDao()).observeAll()
                .observe(this, new CallbackAdapter(this, (byte) 0));
    }

    /**
     * Shows the loaded bookmarks of the subject picked in the spinner (position 0 is every
     * subject) and of the given exam type (empty for every type).
     */
    public final void loadBookmarks(String category) {
        // Position 0, or an empty spinner where the position is -1, gives a null subject and keeps
        // every subject.
        int position = subjectSpinner.getSelectedItemPosition();
        String subject = position > 0 ? (String) subjects.get(position) : null;
        ArrayList shown = new ArrayList();
        for (BookmarkTable table : (List<BookmarkTable>) bookmarks) {
            // Subject matching is exact and case-sensitive.
            if (subject != null && !subject.equals(table.subject)) {
                continue;
            }
            // A null or empty category keeps every exam type; otherwise case is ignored, so
            // "objective" keeps rows whose type is "Objective".
            if (category != null && category.length() > 0 && !category.equalsIgnoreCase(table.examType)) {
                continue;
            }
            shown.add(table);
        }
        showBookmarks(shown);
    }

    public final void showBookmarks(List list) {
        // The adapter takes the given list itself, and the whole grid is redrawn.
        bookmarkAdapter.items = list;
        bookmarkAdapter.notifyDataSetChanged();
        TextView emptyView = findViewById(R.id.empty_message_text);
        // The empty message shows only with no rows.
        if (list.size() > 0) {
            emptyView.setText("");
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setText("No bookmarked question");
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.result_bookmark_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // With no bookmarks loaded, delete-all shows no dialog at all.
        if (item.getItemId() == R.id.deleteAllMenu && bookmarks.size() != 0) {
            // The rows go in the background; the table's observer then shows the empty list.
            AppUtils.showAlertDialog(this, "All bookmarks will be deleted.", getString(R.string.delete_all),
                    getString(R.string.delete_name), new Runnable() {
                        @Override
                        public void run() {
                            // The delete runs off the main thread, in order with other work on the
                            // same serial executor.
                            TaskRunner.serialExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    ((BookmarkDao_Impl) AppDB.getDatabase().getBookmarkDao()).deleteAll();
                                }
                            });
                        }
                    }, getString(R.string.cancel));
        }
        // Every item, including delete-all, still goes to the superclass, which supplies the
        // return value.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getScreenName() {
        return "bookmark";
    }
}
