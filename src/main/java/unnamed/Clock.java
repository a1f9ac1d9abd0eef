/*
 * Gathers static helpers for screen metrics, animation, index checks, duration formatting and
 * Java-to-Kotlin type names, along with an instance wall clock and a subscribe chain. The
 * subscribe chain ends in an exception unless a subclass overrides one of its steps. Many names
 * are aliases that forward to one method, so changing getWidth, getHeight, popIn or the
 * ClassroomHelper calls changes all of their aliases. The Kotlin name table is filled once, when
 * the class loads.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public class Clock {

    /** What the client-telemetry service must offer. */
    public static final Feature[] FEATURES = {new Feature("CLIENT_TELEMETRY", 1L)};

    /** The wall clock. */
    public static final Clock DEFAULT = new Clock();

    /** The current time in milliseconds. */
    public long getTime() {
        return System.currentTimeMillis();
    }

    /** Subscribes the subscriber to this source. */
    public void subscribe(Subscriber subscriber) {
        subscribeImpl(subscriber);
    }

    /** The source's own subscribe step. */
    public void subscribeImpl(Subscriber subscriber) {
        attach(subscriber);
    }

    /** The source's own subscribe step, for sources that name it attach. */
    public void attach(Subscriber subscriber) {
        // subscribe calls subscribeImpl, which calls attach, so a subclass must override one of
        // the three or every subscription throws here.
        throw new UnsupportedOperationException(getClass().getName() + " does not subscribe");
    }

    /** Wall-clock time in whole seconds, as the tables store their dates. */
    public static long now() {
        // Integer division truncates, so 1999 ms gives 1 second.
        return System.currentTimeMillis() / 1000L;
    }

    public static long nowSeconds() {
        return now();
    }

    /** The animator duration scale the system applies (1 unless changed in the developer settings). */
    public static float factor() {
        // Multiply a base duration by this to match system animations; 0 means animations are
        // turned off.
        return android.animation.ValueAnimator.getDurationScale();
    }

    public static android.util.DisplayMetrics metrics() {
        // System resources give the whole display's metrics, unaffected by any activity's or app's
        // configuration.
        return android.content.res.Resources.getSystem().getDisplayMetrics();
    }

    public static int getWidth() {
        return metrics().widthPixels;
    }

    public static int screenWidth() {
        return getWidth();
    }

    public static int displayWidth() {
        return getWidth();
    }

    /** The width of a full-width sliding panel: the screen width. */
    public static int getPanelWidth() {
        return getWidth();
    }

    public static int getHeight() {
        return metrics().heightPixels;
    }

    public static int screenHeight() {
        return getHeight();
    }

    public static int getScreenHeight() {
        return getHeight();
    }

    public static int displayHeight() {
        return getHeight();
    }

    public static float density() {
        return metrics().density;
    }

    public static float getDensity() {
        return density();
    }

    public static String formatDuration(int seconds, String hourName, String minuteName, String secondName, boolean plural) {
        return ClassroomHelper.formatDuration(seconds, hourName, minuteName, secondName, plural);
    }

    public static String formatDuration(int seconds) {
        return ClassroomHelper.formatDuration(seconds);
    }

    public static String formatDurationText(int seconds) {
        // The same as the five-argument form, with the fixed short unit names hr, min and sec and
        // plural set to false.
        return ClassroomHelper.formatDuration(seconds, "hr", "min", "sec", false);
    }

    /** hh:mm:ss */
    public static String formatClock(int seconds) {
        return ClassroomHelper.formatSeconds(seconds);
    }

    /** mm:ss, or hh:mm:ss from one hour up. */
    public static String formatShort(int seconds) {
        // From 3600 seconds up an hour field is needed. Below that, 754 gives 754/60 = 12 and
        // 754%60 = 34, which prints as 12:34.
        if (seconds >= 3600) {
            return ClassroomHelper.formatSeconds(seconds);
        }
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Lets the view grow in from its centre. */
    public static void popIn(android.view.View view) {
        // Scale 0 hides the view until the 300 ms animation grows it about its pivot, which is the
        // centre unless the pivot was changed.
        view.setScaleX(0.0f);
        view.setScaleY(0.0f);
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).start();
    }

    public static void animateIn(android.view.View view) {
        popIn(view);
    }

    public static void show(android.view.View view) {
        popIn(view);
    }

    public static void attachTo(android.view.View view) {
        popIn(view);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Guava throws IndexOutOfBoundsException unless 0 <= start <= end <= size; for example
        // start 2, end 5, size 4 fails.
        com.google.common.base.Preconditions.checkPositionIndexes(start, end, size);
    }

    public static void checkElementIndex(int index, int size) {
        // Valid indexes run from 0 to size-1, so index 4 with size 4 throws.
        com.google.common.base.Preconditions.checkElementIndex(index, size);
    }

    private static final java.util.HashMap<String, String> KOTLIN_NAMES = new java.util.HashMap<>();

    static {
        // A primitive and its boxed class map to the same Kotlin type, so int and
        // java.lang.Integer both give kotlin.Int; the collection interfaces go under collections.
        String[][] pairs = {
                {"boolean", "Boolean"}, {"char", "Char"}, {"byte", "Byte"}, {"short", "Short"},
                {"int", "Int"}, {"float", "Float"}, {"long", "Long"}, {"double", "Double"},
                {"java.lang.Boolean", "Boolean"}, {"java.lang.Character", "Char"}, {"java.lang.Byte", "Byte"},
                {"java.lang.Short", "Short"}, {"java.lang.Integer", "Int"}, {"java.lang.Float", "Float"},
                {"java.lang.Long", "Long"}, {"java.lang.Double", "Double"}, {"java.lang.Object", "Any"},
                {"java.lang.String", "String"}, {"java.lang.CharSequence", "CharSequence"},
                {"java.lang.Throwable", "Throwable"}, {"java.lang.Cloneable", "Cloneable"},
                {"java.lang.Number", "Number"}, {"java.lang.Comparable", "Comparable"}, {"java.lang.Enum", "Enum"},
                {"java.lang.annotation.Annotation", "Annotation"}, {"java.lang.Iterable", "collections.Iterable"},
                {"java.util.Iterator", "collections.Iterator"}, {"java.util.Collection", "collections.Collection"},
                {"java.util.List", "collections.List"}, {"java.util.Set", "collections.Set"},
                {"java.util.ListIterator", "collections.ListIterator"}, {"java.util.Map", "collections.Map"},
                {"java.util.Map$Entry", "collections.Map.Entry"}};
        for (String[] pair : pairs) {
            // The kotlin. prefix is added here, so the pairs hold only the part after it.
            KOTLIN_NAMES.put(pair[0], "kotlin." + pair[1]);
        }
    }

    /** The Kotlin name of a mapped Java class name (kotlin.Int for int), or null. */
    public static String qualifiedNameOf(String javaName) {
        return KOTLIN_NAMES.get(javaName);
    }

    public static String simpleNameOf(String javaName) {
        String name = KOTLIN_NAMES.get(javaName);
        // Keeps the part after the last dot, so kotlin.collections.Map.Entry gives Entry and
        // kotlin.Int gives Int; an unmapped name gives null.
        return name == null ? null : name.substring(name.lastIndexOf('.') + 1);
    }
}
