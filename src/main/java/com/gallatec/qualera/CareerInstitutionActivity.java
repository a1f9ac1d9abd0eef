/*
 * Menu screen with three tiles whose ids are wired to this activity as the shared click listener;
 * onClick compares the clicked view's id and starts the matching activity: course recommendations,
 * school adviser or career guide.
 */
package com.gallatec.qualera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gallatec.examsprep.bece.R;

import unnamed.BaseActivity2;

/**
 * The career and institutions tile: opens course advice, school advice or the career guide.
 */
public class CareerInstitutionActivity extends BaseActivity2 implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_career_institution);
        setupToolbarWithBack(getString(R.string.career_and_institutions));
        findViewById(R.id.course_advice_tile).setOnClickListener(this);
        findViewById(R.id.school_advice_tile).setOnClickListener(this);
        findViewById(R.id.career_guide_tile).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The id is compared against each tile in turn; a view with any other id starts nothing.
        int id = view.getId();
        if (id == R.id.course_advice_tile) {
            startActivity(new Intent(this, RecommendCoursesActivity.class));
        } else if (id == R.id.school_advice_tile) {
            startActivity(new Intent(this, SchoolAdviserActivity.class));
        } else if (id == R.id.career_guide_tile) {
            startActivity(new Intent(this, CareerGuideActivity.class));
        }
    }

    @Override
    public final String getScreenName() {
        return "career_institution";
    }
}
