package unnamed;

public class Checks2 {
    public Checks2() {
    }

    /** The int form is taken by the font-loading callbacks built on this class. */
    public Checks2(int kind) {
    }

    /** A requested font has loaded; subclasses that wait for fonts override this. */
    public void onFontRetrieved(android.graphics.Typeface typeface, boolean fontResolvedSynchronously) {
    }

    /** A requested font could not be loaded; subclasses that wait for fonts override this. */
    public void onFontRetrievalFailed(int reason) {
    }

    /** The theme attribute a Material Components theme defines. */
    public static final int[] themeAttributes = {com.google.android.material.R.attr.colorPrimaryVariant};

    /** Fails unless the context's theme defines every attribute, i.e. is themeName or descends from it. */
    public static void checkTheme(android.content.Context context, int[] attributes, String themeName) {
        android.content.res.TypedArray a = context.obtainStyledAttributes(attributes);
        try {
            for (int i = 0; i < attributes.length; i++) {
                if (!a.hasValue(i)) {
                    throw new IllegalArgumentException("The style on this component requires your app theme to be " + themeName
                            + " (or a descendant).");
                }
            }
        } finally {
            a.recycle();
        }
    }

    /** Fails when the thread is missing. */
    public static void checkThread(Thread thread) {
        if (thread == null) {
            throw new NullPointerException("thread");
        }
    }
}
