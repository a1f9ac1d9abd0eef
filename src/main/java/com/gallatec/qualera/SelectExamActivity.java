/*
 * Guides the user to pick an exam and then a subject. onCreate gets an ExamSelectionViewModel and
 * fills selectionList with one AttemptSummary for each product's objective exam and one for each
 * product with theory subjects. If nothing is selected yet and exactly one option exists, that
 * option is chosen directly; otherwise the exam list fragment is shown. setSelectedExam stores the
 * choice in the view model and swaps in SubjectSelectFragment, which is added to the back stack
 * only when several options exist.
 */
package com.gallatec.qualera;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.gallatec.examsprep.bece.R;

import java.util.ArrayList;

import unnamed.AttemptInfo;
import unnamed.AttemptSummary;
import unnamed.BackPressCallback;
import unnamed.BaseActivity2;
import unnamed.Checks;
import unnamed.ClassRefs;
import unnamed.ClassroomHelper;
import unnamed.ContentConfig;
import unnamed.ContentRefresher;
import unnamed.ContentRegistry;
import unnamed.ModelProvider;
import unnamed.DispatchTask;
import unnamed.ExamSelectionViewModel;
import unnamed.ClassRef;
import unnamed.ModelExtras;
import unnamed.ModelStore;
import unnamed.SubjectSelectFragment;
import unnamed.ViewModelFactory;

public class SelectExamActivity extends BaseActivity2 {
	public static final int DEFAULT_VALUE = 0;
	public ExamSelectionViewModel examViewModel;
	public ArrayList selectionList = new ArrayList();
	public BackPressCallback backStackListener;

	/**
	 * Returns null until a selection has been stored in the view model.
	 */
	public final AttemptSummary getSelectedExam() {
		return (AttemptSummary)this.examViewModel.selection.getValue();
	}

	public final void setSelectedExam(AttemptSummary exam) {
		this.examViewModel.selection.setValue(exam);
		// With a single option there is no exam list to go back to, so no back-stack entry is
		// added. With several options the back stack returns to the list.
		if (this.selectionList.size() == 1) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.replace(R.id.fragmentView, new SubjectSelectFragment(), "SelectSubject");

			fragmentTransaction.commit();
		}
		else {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.replace(R.id.fragmentView, new SubjectSelectFragment(), "SelectSubject");
			fragmentTransaction.addToBackStack(null);

			fragmentTransaction.commit();
		}
	}

	/**
	 * Sets the title on both the activity and the toolbar; visibility depends only on
	 * hasBackButton.
	 */
	public final void configureToolbar(String title, String description, boolean hasBackButton) {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// GONE, so the toolbar hides completely when there is no back button.
		toolbar.setVisibility(hasBackButton ? View.VISIBLE : View.GONE);
		setTitle(title);
		toolbar.setTitle(title);
		toolbar.setSubtitle(description);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_exam);
		FrameLayout fragmentView = (FrameLayout) findViewById(R.id.fragmentView);
		this.selectionList = new ArrayList();
		ModelStore viewModelStore = getModelStore();
		ViewModelFactory factory = ClassroomHelper.getDefaultFactory(this);
		ModelExtras defaultExtras = ClassroomHelper.getDefaultExtras(this);
		ModelProvider viewModelProvider = new ModelProvider(viewModelStore, factory, defaultExtras);		
		// The view model is keyed by its qualified class name
		ClassRef modelClass = ClassRefs.of(ExamSelectionViewModel.class);
		String qualifiedName = modelClass.getQualifiedName();
		if (qualifiedName != null) {
			this.examViewModel = (ExamSelectionViewModel) viewModelProvider.getModel(modelClass,
					"androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
			ArrayList<ContentConfig> sources = ContentRegistry.getInstance().products;
			// Objective comes before theory for each product. A product with both, plus one with
			// objective only, gives three entries.
			for (ContentConfig product : sources) {
				AttemptInfo objectiveExam = product.objectiveSubjects;
				if (objectiveExam != null) {
					this.selectionList.add(new AttemptSummary(objectiveExam));
				}
				// theorySubjects is read only when the product reports theory subjects.
				if (product.hasTheorySubjects()) {
					this.selectionList.add(new AttemptSummary(product.theorySubjects));
				}
			}
			// An existing selection skips this step, leaving the fragment container as it is.
			if (getSelectedExam() == null) {
				// An empty list also takes the else branch and shows the exam list fragment.
				if (this.selectionList.size() == 1) {
					setSelectedExam((AttemptSummary) this.selectionList.get(0));
				} else {
					FragmentManager fragmentManager = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.setTransition(4099);
					fragmentTransaction.replace(R.id.fragmentView, new ContentRefresher(), "SelectExam");
					fragmentTransaction.commit();
				}
			}
			this.backStackListener = new BackPressCallback(this, (byte) 3);
			// Registered with this activity as lifecycle owner, so the callback follows the
			// activity's lifecycle.
			getOnBackPressedDispatcher().addCallback(this, this.backStackListener);
			setupToolbar(getString(R.string.select_exam), new DispatchTask(this, (byte) 4));
			return;
		}
		// Reached only when the model class has no qualified name.
		Checks.fail("Local and anonymous classes can not be ViewModels");
	}

	@Override
	public final String getScreenName() {
		return "select_exam";
	}
}
