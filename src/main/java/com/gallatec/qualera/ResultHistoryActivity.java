/*
 * Lists saved exam results in a grid and offers analysis and sorting from the options menu.
 * onCreate gets a ResultHistoryViewModel, observes its results through CallbackAdapter and sets up
 * an adapter whose list starts empty. Each menu action first checks that the adapter holds at
 * least one result. The actions are a delete-all confirmation, an asynchronous overall analysis, a
 * subject picker feeding topic or question analysis, and in-place sorts by date, score or
 * percentage.
 */
package com.gallatec.qualera;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.examsprep.bece.R;
import com.qualera.db.ResultTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import androidx.appcompat.app.AlertDialog;
import unnamed.AppUtils;
import unnamed.ListShuffler;
import unnamed.BaseActivity2;
import unnamed.CallbackAdapter;
import unnamed.Checks;
import unnamed.ClassRefs;
import unnamed.ClassroomHelper;
import unnamed.ContentRegistry;
import unnamed.ModelProvider;
import unnamed.DeferredComputation;
import unnamed.DialogClickListener;
import unnamed.EntryComparator;
import unnamed.ClassRef;
import unnamed.ListAdapter;
import unnamed.ModelExtras;
import unnamed.ModelStore;
import unnamed.ResultCallback2;
import unnamed.ResultHistoryViewModel;
import unnamed.SelectionClickListener2;
import unnamed.SubjectAnalysisCallback;
import unnamed.TaskRunner;
import unnamed.AnalysisClickHandler;
import unnamed.ViewModelFactory;

public class ResultHistoryActivity extends BaseActivity2 {
	public static final int DEFAULT_VALUE = 0;
	public ListAdapter resultAdapter;
	public RecyclerView resultList;
	/**
	 * Collects the distinct subject codes from every result's comma-separated subjects field,
	 * sorts them alphabetically and lists them in a dialog. Results "MTH,ENG" and "ENG,PHY" give
	 * ENG, MTH, PHY. Parts are not trimmed, so " ENG" and "ENG" count as different codes.
	 */
	public final void showSubjectPicker(final ResultCallback2 callback) {
        final List resultList = this.resultAdapter.items;
        // With no results, a message is shown and no dialog is built.
        if (resultList.size() == 0) {
            ListShuffler.showMessage(this, "No result is available.", "Select Subject To Analyze");
            return;
        }
        List subjects = new ArrayList();
        for (Object o : resultList) {
            ResultTable result = (ResultTable) o;
            subjects.addAll(Arrays.asList(result.subjects.split(",")));
            // Removing repeats after each result keeps the list free of duplicates throughout; the
            // final order comes from the sort below.
            subjects = (List) subjects.stream().distinct().collect(Collectors.toList());
        }
        Collections.sort(subjects);
        // A copy in the same sorted order as the dialog items, handed to the click listener
        // together with the callback.
        final ArrayList selectedSubjectCodes = new ArrayList(subjects);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle((CharSequence) "Select Subject To Analyze");
        // A String[] is a valid CharSequence[], so the cast holds.
        CharSequence[] subjectItems = (CharSequence[]) subjects.toArray(new String[0]);
        SelectionClickListener2 itemClickListener = new SelectionClickListener2(callback, selectedSubjectCodes, (byte) 1);
        builder.setItems(subjectItems, itemClickListener);
        // A null listener means Cancel only dismisses the dialog.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_history);
        setupToolbarWithBack(getString(R.string.result_history_name));
        this.resultList = (RecyclerView) findViewById(R.id.recyclerView);
        ModelStore viewModelStore = getModelStore();
        ViewModelFactory applicationContext = ClassroomHelper.getDefaultFactory(this);
        ModelExtras addDefaultArgs = ClassroomHelper.getDefaultExtras(this);
        // The provider draws on this activity's model store, the default factory and the default
        // extras.
        ModelProvider viewModelProvider = new ModelProvider(viewModelStore, applicationContext, addDefaultArgs);
        // The view model is keyed by its qualified class name
        ClassRef modelClass = ClassRefs.of(ResultHistoryViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
        	// The key is the default-key prefix plus the class name, so repeated lookups under the
        	// same store return the same model.
        	ResultHistoryViewModel model = (ResultHistoryViewModel) viewModelProvider.getModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        	// Result changes are delivered to CallbackAdapter with code 29 while this activity's
        	// lifecycle is active.
        	model.results.observe(this, new CallbackAdapter(this, (byte) 29));
            this.resultList.setLayoutManager(new GridLayoutManager(this, ClassroomHelper.getSpanCount()));
            this.resultAdapter = new ListAdapter((byte) 1);
            this.resultAdapter.showExamType = ContentRegistry.getInstance().getCurrentProduct().hasTheorySubjects();
            // The list starts empty, so every menu guard sees size 0 until results are put in.
            this.resultAdapter.items = new ArrayList();
            this.resultList.setAdapter(this.resultAdapter);
            return;
        }
        // Reached only when the model class has no qualified name.
        Checks.fail("Local and anonymous classes can not be ViewModels");
    }
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.result_history_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public final String getScreenName() {
		return "result_history";
	}
	
	/**
	 * Each branch does nothing when the adapter is empty. Every path ends in the superclass call,
	 * whose result is returned.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int resId = item.getItemId();
		if (resId == R.id.deleteAllMenu) {
			if (this.resultAdapter.items.size() != 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.delete_all);
				builder.setMessage(R.string.all_result_will_be_deleted);
				// The confirm button is handled by DialogClickListener with code 6; Cancel only
				// closes the dialog.
				builder.setPositiveButton(R.string.delete_name, new DialogClickListener((byte) 6));
				builder.setNegativeButton(R.string.cancel, null);
				builder.show();
			}
		}
		else if (resId == R.id.resultAnalysisMenu) {
			if (this.resultAdapter.items.size() != 0) {
				// Hands the analysis computation and its result handler to TaskRunner.runAsync.
				TaskRunner.runAsync(new DeferredComputation(this, (byte) 6), new AnalysisClickHandler(this, (byte) 1));
			}
		}
		else if (resId == R.id.topicAnalysisMenu) {
			if (this.resultAdapter.items.size() != 0) {
				// Both analysis menus share the subject picker; code 0 here and code 1 below
				// select the kind of analysis.
				showSubjectPicker(new SubjectAnalysisCallback(this, (byte) 0));
			}
		}
		else if (resId == R.id.questionAnalysisMenu) {
			if (this.resultAdapter.items.size() != 0) {
				showSubjectPicker(new SubjectAnalysisCallback(this, (byte) 1));
			}
		}
		else if (resId == R.id.sortByDateMenu) {
			if (this.resultAdapter.items.size() != 0) {
				// Sorts the adapter's own list in place, then notifies it so the grid redraws.
				// Comparator codes 19, 20 and 21 select date, score and percentage order.
				Collections.sort(this.resultAdapter.items, new EntryComparator((byte) 19));
				this.resultAdapter.notifyDataSetChanged();
			}
		}
		else if (resId == R.id.sortByScoreMenu) {
			if (this.resultAdapter.items.size() != 0) {
				Collections.sort(this.resultAdapter.items, new EntryComparator((byte) 20));
				this.resultAdapter.notifyDataSetChanged();
			}
		}
		else if (resId == R.id.sortByPercentScoreMenu) {
			if (this.resultAdapter.items.size() != 0) {
				Collections.sort(this.resultAdapter.items, new EntryComparator((byte) 21));
				this.resultAdapter.notifyDataSetChanged();
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
