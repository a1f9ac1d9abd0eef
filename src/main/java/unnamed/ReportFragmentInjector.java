/*
 * Drives a BaseActivity's lifecycleRegistry from the activity's own lifecycle events. inject is
 * the entry point: it installs a headless ReportFragment under TAG when none is there and, from
 * API 29, also registers Callbacks on the activity. Both paths end in report, which sets the
 * registry state. Only one path reports on a given device, because the fragment's dispatch does
 * nothing from API 29, so each transition is set once.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;

/**
 * Attaches lifecycle reporting to a BaseActivity, so its LifecycleTracker follows the activity:
 * through activity lifecycle callbacks from API 29, through a headless fragment before that.
 */
public final class ReportFragmentInjector {
    /**
     * inject looks the fragment up by this tag and adds a new one only when none is found, so the
     * fragment manager holds at most one.
     */
    public static final String TAG = "unnamed.LifecycleReportFragment";

    private ReportFragmentInjector() {
    }

    public static void inject(BaseActivity activity) {
        LifecycleInit.count++;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.registerActivityLifecycleCallbacks(new Callbacks());
        }
        FragmentManager manager = activity.getFragmentManager();
        if (manager.findFragmentByTag(TAG) == null) {
            manager.beginTransaction().add(new ReportFragment(), TAG).commit();
            // Runs the commit now rather than later, so the fragment is attached before inject
            // returns and sees the activity's next lifecycle steps.
            manager.executePendingTransactions();
        }
    }

    /**
     * Activities other than BaseActivity have no registry and are ignored. A null activity is
     * ignored too, since instanceof is false for null.
     */
    static void report(Activity activity, Lifecycle.State state) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).lifecycleRegistry.setCurrentState(state);
        }
    }

    /** Reports from API 29, after each step up and before each step down. */
    static final class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        /**
         * Reporting from the post callback means observers see CREATED only after the activity's
         * own onCreate has finished.
         */
        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            report(activity, Lifecycle.State.CREATED);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
            report(activity, Lifecycle.State.STARTED);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
            report(activity, Lifecycle.State.RESUMED);
        }

        /**
         * Down steps use the pre callbacks, so observers leave a state before the activity's own
         * handler runs; for example, pausing moves the state from RESUMED back to STARTED before
         * onPause.
         */
        @Override
        public void onActivityPrePaused(Activity activity) {
            report(activity, Lifecycle.State.STARTED);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityPreStopped(Activity activity) {
            report(activity, Lifecycle.State.CREATED);
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        /**
         * DESTROYED reaches observers before the activity's onDestroy runs.
         */
        @Override
        public void onActivityPreDestroyed(Activity activity) {
            report(activity, Lifecycle.State.DESTROYED);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** Reports below API 29, where the activity callbacks above do not exist. */
    public static final class ReportFragment extends Fragment {
        private void dispatch(Lifecycle.State state) {
            // From API 29 the Callbacks registered by inject do the reporting, so this check keeps
            // each transition from being set twice.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                report(getActivity(), state);
            }
        }

        /**
         * This fragment callback follows the activity's onCreate, so CREATED is reported only
         * after the activity has been set up.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            dispatch(Lifecycle.State.CREATED);
        }

        @Override
        public void onStart() {
            super.onStart();
            dispatch(Lifecycle.State.STARTED);
        }

        @Override
        public void onResume() {
            super.onResume();
            dispatch(Lifecycle.State.RESUMED);
        }

        @Override
        public void onPause() {
            super.onPause();
            dispatch(Lifecycle.State.STARTED);
        }

        @Override
        public void onStop() {
            super.onStop();
            dispatch(Lifecycle.State.CREATED);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            dispatch(Lifecycle.State.DESTROYED);
        }
    }
}
