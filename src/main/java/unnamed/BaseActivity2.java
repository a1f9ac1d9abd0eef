/*
 * Base for screens that share startup work: onCreate registers a result launcher backed by
 * ActivityDelegate2, records usage under getScreenName, copies the "notify_parameter" extra into
 * notifyParameter and picks status bar icon contrast from night mode. Results from
 * onActivityResult are routed by request code to callbacks in resultCallbacks. onWindowReady runs
 * once on the first window focus. The static startActivityByName opens a screen from its class
 * name and passes the notify parameter along.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.gallatec.examsprep.bece.R;
import com.qualera.db.UsageTable;

import java.util.HashMap;

public abstract class BaseActivity2 extends ActivityContext {
    public androidx.activity.result.ActivityResultLauncher presenter;
    /**
     * Keyed by request code; only onActivityResult reads it, and a code with no entry is ignored.
     */
    public final HashMap resultCallbacks = new HashMap<>();
    public ResultCallback2 resultHandler = null;
    public boolean windowReady = false;
    public String notifyParameter = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled or failed results never reach a callback.
        if (resultCode == -1) {
            Integer valueOf = requestCode;
            HashMap hashMap = this.resultCallbacks;
            if (hashMap.containsKey(valueOf)){
                ((ResultCallback2) hashMap.get(requestCode)).onResult(data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final BaseActivity2 activity = this;
        super.onCreate(savedInstanceState);
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult presenterConfig = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
        this.presenter = registerForActivityResult(presenterConfig, new ActivityDelegate2(activity));

        // Subclasses that do not override getScreenName are recorded as "about".
        UsageTable.recordUsage(getScreenName());
        final Bundle extras = activity.getIntent().getExtras();
        if (extras != null && extras.containsKey("notify_parameter")) {
            this.notifyParameter = extras.getString("notify_parameter");
        }

        // Masking uiMode keeps only the night bits, so other mode flags do not affect the
        // comparison below.
        final int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // Dark status bar icons when night mode is off
        if (currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
            // SYSTEM_UI_FLAG_VISIBLE clears every system UI flag, not just the light status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // windowReady latches after the first focus gain, so later focus gains do not rerun
        // onWindowReady; the flag is set only after the hook returns.
        if (hasFocus && !this.windowReady) {
            onWindowReady();
            this.windowReady = true;
        }
    }

    public String getScreenName() {
        return "about";
    }

    public void onWindowReady() {
    }

    public final void setupToolbar(String title, Runnable onNavigate) {
        // The layout must contain a Toolbar with id toolbar; with a null onNavigate the up
        // indicator is enabled but gets no click listener.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(title);
        toolbar.setTitle(title);

        if (onNavigate != null) {
            toolbar.setNavigationOnClickListener(new NavClickListener(onNavigate, (byte) 0));
        }
    }

    public final void setupToolbarWithBack(String title) {
        setupToolbar(title, new TypedRunnable(this, (byte) 1));
    }

    /**
     * Accepts either a bare name or a name ending in "Activity"; for example "Settings" resolves
     * to com.gallatec.qualera.SettingsActivity.
     */
    public static void startActivityByName(Context context, String name, String notifyParameter) {
        if (!name.endsWith("Activity")) {
            name = name.concat("Activity");
        }
        // This check runs after the suffix is added, so "AITutor" and "aitutoractivity" both land
        // here, and context must be a BaseActivity2 because of the cast.
        if (name.equalsIgnoreCase("AITutorActivity")) {
            AppUtils2.openAiTutor((BaseActivity2) context);
            return;
        }

        String className = "com.gallatec.qualera.".concat(name);

        try {

            Class activityClass = Class.forName(className);

            Intent intent = new Intent(context, activityClass);

            // A target extending BaseActivity2 reads this extra back into notifyParameter in its
            // onCreate.
            intent.putExtra("notify_parameter", notifyParameter);

            context.startActivity(intent);
        } catch (Exception e) {
            // Unknown activity names are ignored
        }
    }
}
