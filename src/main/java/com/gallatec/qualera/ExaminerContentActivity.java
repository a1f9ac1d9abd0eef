/*
 * Shows the examiner's report for the subject and year passed in the intent extras "subject" and
 * "year". onCreate shows the progress bar and starts a ReportTask with both values; the task's
 * result goes to a TypedDelegate bound to this activity. The toolbar is fixed in place, titled
 * "<subject> Examiner's Report" with the year as subtitle, and its back icon is wired to a
 * listener bound to this activity.
 */
package com.gallatec.qualera;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.gallatec.examsprep.bece.R;

import unnamed.BaseActivity2;
import unnamed.ClickDispatchListener;
import unnamed.ItemSelectListener;
import unnamed.QuestionSet;
import unnamed.ReportTask;
import com.google.android.material.appbar.AppBarLayout;
import unnamed.TypedDelegate;

public class ExaminerContentActivity extends BaseActivity2 {

    public QuestionSet examinerReport;

    public Spinner questionSpinner;
    public WebView webView;

    @Override
    public final String getScreenName() { return "examiner_report"; }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examiner_content);
        // Question selections are handed to an ItemSelectListener bound to this activity.
        questionSpinner = findViewById(R.id.questions);
        webView = findViewById(R.id.webview);
        questionSpinner.setOnItemSelectedListener(new ItemSelectListener(this, (byte) 4));
        // Both values are passed to the task as one array, subject first and year second.
        String[] parts = new String[] { getIntent().getStringExtra("subject"), getIntent().getStringExtra("year") };
        String subject = parts[0];
        String year = parts[1];
        TypedDelegate delegate = new TypedDelegate(this, (byte) 22);
        // The progress bar is shown before the task starts.
        this.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        ReportTask task = new ReportTask();
        // The callback is set before execute so that the result has a receiver.
        task.callback = delegate;
        task.execute(parts);
        String examinerTitle = subject + " Examiner's Report";
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Clearing the scroll flags stops the toolbar from scrolling away with the content.
        params.setScrollFlags(0);
        toolbar.setLayoutParams(params);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(examinerTitle);
        toolbar.setTitle(examinerTitle);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new ClickDispatchListener(this, (byte) 13)); toolbar.setSubtitle(year);
    }

}
