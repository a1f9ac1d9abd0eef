package com.gallatec.qualera;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;
import com.zenvotro.graph.GraphView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.ItemSelectListener;

/**
 * Shows the trend charts and the statistics table of the saved results for the metric picked in
 * the spinner; the results are loaded again on every pick (ItemSelectListener kind 0, then
 * TaskDispatcher kind 0).
 */
public class AnalysisActivity extends BaseActivity2 {
    public static final int RENEWAL_REQUEST_CODE = 0;
    public static final int DEFAULT_MODE = 0;
    public static int displayMode = 0;

    public final String[] options = {"Score", "Speed"};
    public final HashMap colorMap = new HashMap();
    public List results = new ArrayList();
    public Spinner spinner;
    public View emptyView;
    public View contentView;
    public TextView practiceTitle;
    public TextView subjectTitle;
    public GraphView practiceChartHolder;
    public GraphView subjectChartHolder;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        setupToolbarWithBack(getString(R.string.performance_analysis_title));
        spinner = findViewById(R.id.metric_spinner);
        emptyView = findViewById(R.id.empty_message_text);
        contentView = findViewById(R.id.content_view);
        practiceTitle = findViewById(R.id.practice_title);
        subjectTitle = findViewById(R.id.subject_title);
        practiceChartHolder = findViewById(R.id.practice_graph);
        subjectChartHolder = findViewById(R.id.subject_graph);
        webView = findViewById(R.id.webView);
        // Selecting a metric, including the first selection after layout, reloads the results.
        spinner.setAdapter(AppUtils.createSpinnerAdapter(this, Arrays.asList(options), true));
        spinner.setOnItemSelectedListener(new ItemSelectListener(this, (byte) 0));
    }

    @Override
    public final String getScreenName() {
        return "analysis";
    }
}
