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

    /**
     * Bisects the first size entries of the ascending array for value: its index, or ~insertion
     * point when absent.
     */
    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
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

    /** The drawable drawn into a bitmap of its intrinsic size (1 x 1 when it has none). */
    public static android.graphics.Bitmap toBitmap(android.graphics.drawable.Drawable drawable) {
        if (drawable instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap() != null) {
            return ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The drawable resource as a bitmap. */
    public static android.graphics.Bitmap loadBitmap(android.content.Context context, int resId) {
        return toBitmap(context.getDrawable(resId));
    }

    /** A copy of the bitmap with every visible pixel painted in color, keeping its alpha. */
    public static android.graphics.Bitmap tint(android.graphics.Bitmap source, int color) {
        android.graphics.Bitmap result = android.graphics.Bitmap.createBitmap(source.getWidth(), source.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new android.graphics.PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN));
        new android.graphics.Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /** Black or white, whichever reads better on the given background colour. */
    public static int contrastColor(int background) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(background) > 0.5 ? android.graphics.Color.BLACK : android.graphics.Color.WHITE;
    }

    /** A finished job state as a resume result: a failed state becomes a Failure of its cause. */
    public static Object unwrapState(Object state) {
        return state instanceof Failure2 ? new Failure(((Failure2) state).cause) : ConfigUtils.unwrapState(state);
    }

    /** Fails when the string is null or empty; returns it otherwise. */
    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** The image at path: a file on disk, else an asset of that path; null when neither exists. */
    public static android.graphics.Bitmap loadBitmap(android.content.Context context, String path) {
        if (new java.io.File(path).exists()) {
            return android.graphics.BitmapFactory.decodeFile(path);
        }
        try (java.io.InputStream in = context.getAssets().open(path)) {
            return android.graphics.BitmapFactory.decodeStream(in);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** The value itself; throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /** The theme's value for attr, or null when the theme does not define it. */
    public static android.util.TypedValue resolveAttribute(int attr, android.content.res.Resources.Theme theme) {
        android.util.TypedValue typedValue = new android.util.TypedValue();
        return theme.resolveAttribute(attr, typedValue, true) ? typedValue : null;
    }

    /** The theme's boolean attribute, or defaultValue when the theme lacks it or it is no boolean. */
    public static boolean resolveBoolean(android.content.Context context, int attr, boolean defaultValue) {
        android.util.TypedValue typedValue = resolveAttribute(attr, context.getTheme());
        return typedValue != null && typedValue.type == android.util.TypedValue.TYPE_INT_BOOLEAN
                ? typedValue.data != 0 : defaultValue;
    }

    /** The drawable resource, inflated through AppCompat so vector drawables load on every API. */
    public static android.graphics.drawable.Drawable loadDrawable(android.content.Context context, int resId) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
    }

    public static android.graphics.drawable.Drawable resolveDrawable(android.content.Context context, int resId) {
        return loadDrawable(context, resId);
    }

    /** A mutated copy of the drawable tinted with color; null stays null. */
    public static android.graphics.drawable.Drawable tintDrawable(android.graphics.drawable.Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        android.graphics.drawable.Drawable wrapped = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable.mutate());
        androidx.core.graphics.drawable.DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static android.graphics.drawable.Drawable tint(android.graphics.drawable.Drawable drawable, int color) {
        return tintDrawable(drawable, color);
    }

    /** The bitmap as base64 PNG; with dataUri the "data:image/png;base64," prefix is added. */
    public static String encodeImage(android.graphics.Bitmap bitmap, boolean dataUri) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        String encoded = android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
        return dataUri ? "data:image/png;base64," + encoded : encoded;
    }

    /**
     * The average bitrate in bits per second of byteCount bytes played over durationUs, rounded
     * half up; C.RATE_UNSET_INT when the duration is unknown or the rate does not fit an int.
     */
    public static int computeRatio(long byteCount, long durationUs) {
        if (durationUs <= 0 || byteCount <= 0) {
            return androidx.media3.common.C.RATE_UNSET_INT;
        }
        long bitrate = androidx.media3.common.util.Util.scaleLargeValue(
                byteCount, 8L * 1_000_000L, durationUs, java.math.RoundingMode.HALF_UP);
        return bitrate > 0 && bitrate <= Integer.MAX_VALUE ? (int) bitrate : androidx.media3.common.C.RATE_UNSET_INT;
    }
}
