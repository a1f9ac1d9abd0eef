/*
 * Builds the about screen in code with no layout resource: a toolbar sits above a scrolling text
 * view that renders AppConfig's HTML about text with tappable links, and the up arrow closes the
 * screen.
 */
package com.gallatec.qualera;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import unnamed.AppConfig;

/**
 * Shows the app's about text from the configuration, opened from the drawer.
 */
public class AboutActivity extends AppCompatActivity {
    public TextView aboutView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp converted to pixels for the current screen, for example 32 px at density 2.0, and
        // used on all four sides.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        aboutView = new TextView(this);
        aboutView.setPadding(padding, padding, padding, padding);
        aboutView.setText(Html.fromHtml(AppConfig.aboutText));
        // Without a movement method, links in the HTML would show as styled text but not respond
        // to taps.
        aboutView.setMovementMethod(LinkMovementMethod.getInstance());
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(aboutView);
        Toolbar toolbar = new Toolbar(this);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(toolbar);
        page.addView(scrollView);
        setContentView(page);
        // The toolbar becomes the action bar only after it is in the view tree, so
        // getSupportActionBar on the next line returns it and setTitle writes to it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("About " + AppConfig.productName);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up simply finishes, returning to whichever screen opened this one.
        finish();
        return true;
    }
}
