/*
 * Starts one activity under Robolectric, follows the chain of activities it launches, and prints
 * the visible text of each screen. The first intent comes either from a package-manager query for
 * launcher activities or from the activity and extras system properties. Each hop builds the
 * activity through setup, prints its view tree, and runs the main looper for ten seconds of
 * simulated time. It then takes whichever activity that screen started. The loop ends after five
 * hops, or sooner when no activity with a component was started, and the last screen is printed
 * once more.
 */
package com.gallatec.qualera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * Starts the app under Robolectric as its users start it and prints the screen it comes to.
 * Not a test: the README's start command runs it by name.
 * -Dactivity=Name (a class of com.gallatec.qualera, or a full name) opens another screen;
 * -Dextras=key=value,key=value hands it string extras (an integer value is handed as an int).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Intent intent;
        // An empty or missing property selects the launcher path. A name containing a dot is used
        // as a full class name; any other name gets this package's name as a prefix.
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Only the first resolved activity is used. If no launcher activity resolves, get(0)
            // throws on the empty list.
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            // Copying main keeps ACTION_MAIN and the launcher category on the intent the activity
            // receives, as a real launch would.
            intent = new Intent(main).setClassName(found.get(0).activityInfo.packageName,
                    found.get(0).activityInfo.name);
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                    name.contains(".") ? name : "com.gallatec.qualera." + name);
            // Pairs are separated by commas, so a value cannot contain one. A pair with no '=' or
            // with '=' first, which gives an empty key, is skipped. indexOf finds the first '=',
            // so "a=b=c" gives key a and value "b=c".
            for (String pair : System.getProperty("extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String key = pair.substring(0, eq), value = pair.substring(eq + 1);
                // Only an optional minus sign followed by digits counts as an integer: "12"
                // becomes int 12, while "1.5" or "12a" stay strings. A digit string beyond the int
                // range makes parseInt throw.
                if (value.matches("-?\\d+")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        Activity activity = null;
        // An intent without a component, such as an implicit one, ends the chain. The first intent
        // always has a component, so the loop body runs at least once and activity is set before
        // it is used below.
        for (int hop = 0; hop < 5 && intent != null && intent.getComponent() != null; hop++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== " + type.getName());
            print(activity.getWindow().getDecorView(), "  ");
            // Idling lets posted and delayed work run, so an activity that starts its successor
            // after a delay has done so before getNextStartedActivity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("== screen reached: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Walks the tree depth first. An invisible view returns before its children are visited, so
     * its whole subtree is left out. Every level passes the same indent, so the output is flat.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint instead of its text. Any other TextView with empty
            // text prints nothing.
            CharSequence shown = text.getText().length() == 0 && view instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        // The input box is printed by its own check, independent of the TextView check above.
        if (view instanceof com.zenvotro.nicev.WrappedInputBox) {
            System.out.println(indent + "input box: " + ((com.zenvotro.nicev.WrappedInputBox) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
