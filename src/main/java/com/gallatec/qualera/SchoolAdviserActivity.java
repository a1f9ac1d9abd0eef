/*
 * Runs a two-page school finder in a pager that cannot be swiped. Page 0 offers category and
 * location spinners, and page 1 lists colleges for them. showPage records pageIndex and moves
 * between pages. On page 0 it loads schoolMap asynchronously while it is still null. On page 1 it
 * resolves an EducationLevel from the category, then feeds a cached list from AppData.cache or
 * loads one asynchronously. Each load dismisses the previous progressDialog before creating a new
 * one. Back presses step back a page before leaving.
 */
package com.gallatec.qualera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.examsprep.bece.R;
import com.qualera.gen.CustomViewPager;
import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;

import unnamed.ActionCallback;
import unnamed.ClickListener2;
import unnamed.AdviserPagerAdapter;
import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.DeferredComputation;
import androidx.appcompat.app.AlertDialog;
import unnamed.EducationLevel;
import unnamed.EducationLevels;
import unnamed.ListShuffler;
import unnamed.CollectionFactory;
import unnamed.LoadingDialog;
import unnamed.ResultDispatcher;
import unnamed.AppData;
import unnamed.AdviceResultConsumer;
import unnamed.TaskRunner;
import com.google.android.material.appbar.AppBarLayout;

public class SchoolAdviserActivity extends BaseActivity2 {
	public static final int DEFAULT_VALUE = 0;
	public CustomViewPager pager;
	public AlertDialog progressDialog;
	public AdviserPagerAdapter pagerAdapter;
	public View page1View;
	public View page2View;
	public Spinner categorySpinner;
	public Spinner locationSpinner;		
	public LinkedHashMap schoolMap = null;
	/**
	 * Set to this in onCreate and used as the context for page-1 loading.
	 */
	public SchoolAdviserActivity activity;
	public int pageIndex = 0;
	
	/**
	 * Only the values 0 and 1 trigger work; other indexes just update pageIndex.
	 */
	public final void showPage(int index) {
		pageIndex = index;
		if (index == 0) {
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			// Clears any subtitle left from an earlier visit.
			toolbar.setSubtitle("");
			pager.setCurrentItem(pageIndex);
			if (schoolMap == null) {
				AlertDialog loadingDialog = progressDialog;
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				progressDialog = AppUtils.createLoadingDialog(this);
				// CollectionFactory code 13 builds the data, and ResultDispatcher code 16 passes
				// it back to this activity.
				TaskRunner.runAsync(new CollectionFactory((byte) 13), new ResultDispatcher(this, (byte) 16));
			}
		}
		else if (index == 1) {
			// The layout manager is set each time page 1 is shown.
			RecyclerView collegeList = (RecyclerView) page2View.findViewById(R.id.recyclerView);
			RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
			collegeList.setLayoutManager(layoutManager);
			// Both spinners must have a selected item, or toString on null throws.
			String category = categorySpinner.getSelectedItem().toString();
			String location = locationSpinner.getSelectedItem().toString();
			AlertDialog loadingDialog = progressDialog;
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			progressDialog = AppUtils.createLoadingDialog(activity);
			
			// levelNames and levels are read as parallel arrays: a category at position 2 of
			// levelNames selects levels[2].
			EducationLevel level = EducationLevels.levels[ListShuffler.indexOf(EducationLevels.levelNames, category)];
			AdviceResultConsumer loader = new AdviceResultConsumer((byte) 1, this, activity, collegeList, location);
			// Use the cached list when this level was already loaded
			if (AppData.cache.containsKey(level)) {
				// The cached result goes straight to the loader, and the method returns without
				// starting an async load.
				loader.onResult(AppData.cache.get(level));
				return;
			}
			// On a cache miss, DeferredComputation code 8 loads the level, and ResultDispatcher
			// code 17 forwards the result to the loader.
			TaskRunner.runAsync(new DeferredComputation(level, (byte) 8), new ResultDispatcher(loader, (byte) 17));
		}
	}
	
	@Override
	public final void onBackPressed() {
		// Page 0 leaves the screen; page 1 goes back to page 0 through showPage, which also
		// reloads schoolMap if it is still null.
		int index = pageIndex;
		if (index == 0)
			super.onBackPressed();
		else
			showPage(index - 1);
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_adviser);
        this.activity = this;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so layout params are set explicitly below.
        this.page1View = inflater.inflate(R.layout.school_adviser_page1, null);
        // Each page fills the pager.
        this.page1View.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.page2View = inflater.inflate(R.layout.school_adviser_page2, null);
        this.page2View.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        String title = getString(R.string.school_adviser_name);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Flags of 0 keep the toolbar fixed instead of scrolling away with the content.
        params.setScrollFlags(0);
        toolbar.setLayoutParams(params);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(title);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The toolbar's back arrow is handled by ClickListener2 with code 7.
        toolbar.setNavigationOnClickListener(new ClickListener2(this, (byte) 7));
        this.pager = (CustomViewPager) findViewById(R.id.viewpager);
        this.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener());
        this.pagerAdapter = new AdviserPagerAdapter(this);
        // With swiping off, only showPage changes the visible page.
        this.pager.setPagingEnabled(false);
        this.pager.setAdapter(this.pagerAdapter);
        // Called last because showPage uses the pager and its adapter.
        showPage(0);        
    }
    
	@Override
	public final String getScreenName() {
		return "school_finder";
	}
}
