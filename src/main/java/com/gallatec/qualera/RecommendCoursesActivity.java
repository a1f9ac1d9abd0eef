/*
 * Hosts a two-step course recommendation flow in the single container R.id.main_fragment. onCreate
 * builds an empty ChartRenderer kept in recommendation, creates both fragments and adds the one
 * held in resultFragment, a RecommendChoicesFragment. navigationState records which step is
 * showing. A back press with any value other than 1 puts resultFragment back and resets the state
 * to 1 instead of leaving the screen.
 */
package com.gallatec.qualera;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import android.os.Bundle;

import com.gallatec.examsprep.bece.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.ChartRenderer;
import unnamed.BaseActivity2;
import unnamed.RecommendChoicesFragment;
import unnamed.RecommendCourseResultFragment;

public class RecommendCoursesActivity extends BaseActivity2 {
	/**
	 * Starts at 1, the first step. Only the value 1 lets a back press fall through to the default
	 * behaviour.
	 */
	public byte navigationState = 1;
	public LinkedHashMap courses = null;
	public ChartRenderer recommendation;
	public RecommendCourseResultFragment recommendFragment;
	public RecommendChoicesFragment resultFragment;

	@Override
	public final void onBackPressed() {
		if (navigationState == 1) {
			super.onBackPressed();
		}
		else {
			// Return to the result page instead of leaving the screen
			navigationState = 1;
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// Uses the same "result_fragment" tag as onCreate, so the fragment can be found by
			// that tag after either transaction.
			fragmentTransaction.replace(R.id.main_fragment, resultFragment, "result_fragment");

			fragmentTransaction.commit();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_courses);
		setupToolbarWithBack(getString(R.string.recommend_courses));

		// Every collection starts empty and the caption starts as an empty string, so later
		// readers never meet null here.
		ChartRenderer renderer = new ChartRenderer(0);
		renderer.layers = new LinkedHashMap<>();
		renderer.xAxis = new ArrayList<>();
		renderer.yAxis = new ArrayList<>();
		renderer.legend = new ArrayList<>();
		renderer.scale = new ArrayList<>();
		renderer.caption = "";
		renderer.backgroundColor = 5;
		this.recommendation = renderer;

		this.resultFragment = new RecommendChoicesFragment();
		this.recommendFragment = new RecommendCourseResultFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Lets the fragment manager reorder and merge operations within this transaction.
		fragmentTransaction.setReorderingAllowed(true);
		fragmentTransaction.add(R.id.main_fragment, resultFragment, "result_fragment");

		fragmentTransaction.commit();				
	}
	
	@Override
	public final String getScreenName() {
		return "recommend_courses";
	}
}
