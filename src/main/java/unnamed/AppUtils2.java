package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ViewGroup;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AppUtils2 {
    private AppUtils2() {}

    /** The log tag of a transport component. */
    public static String getTag(String name) {
        String tag = "TRuntime." + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static String tagFor(String name) {
        return getTag(name);
    }

    public static void debug(String name, String format, Object arg) {
        String tag = getTag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }

    public static void error(String name, String message, Throwable error) {
        Log.e(getTag(name), message, error);
    }

    /** The code of a stored mode number (codes are the numbers themselves, from 1). */
    public static int toModeCode(int mode) {
        return mode;
    }

    public static boolean compareAndSet(AtomicReferenceFieldUpdater updater, Object target, Object expect, Object update) {
        return updater.compareAndSet(target, expect, update);
    }

    /** x!, through the gamma function for numbers that are not whole; NaN below zero. */
    public static double factorial(double x) {
        if (Double.isNaN(x) || x < 0 && x == Math.rint(x)) {
            return Double.NaN;
        }
        if (x == Math.rint(x)) {
            if (x > 170) {
                return Double.POSITIVE_INFINITY;
            }
            double result = 1;
            for (int i = 2; i <= (int) x; i++) {
                result *= i;
            }
            return result;
        }
        return gamma(x + 1);
    }

    private static double gamma(double z) {
        if (z < 0.5) {
            return Math.PI / (Math.sin(Math.PI * z) * gamma(1 - z));
        }
        double[] g = {0.99999999999980993, 676.5203681218851, -1259.1392167224028, 771.32342877765313,
                -176.61502916214059, 12.507343278686905, -0.13857109526572012, 9.9843695780195716e-6,
                1.5056327351493116e-7};
        z -= 1;
        double a = g[0];
        double t = z + 7.5;
        for (int i = 1; i < 9; i++) {
            a += g[i] / (z + i);
        }
        return Math.sqrt(2 * Math.PI) * Math.pow(t, z + 0.5) * Math.exp(-t) * a;
    }

    /** Saves the image to the gallery and offers it to the share sheet with the text. */
    public static void shareImage(Context context, Bitmap bitmap, String text) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "graph_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            ListShuffler.showMessage(context, "The image could not be saved for sharing.", "Share");
            return;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            ListShuffler.showMessage(context, "The image could not be saved for sharing.", "Share");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    /** The general AI tutor, in a bottom sheet over the activity. */
    public static void openAiTutor(BaseActivity2 activity) {
        openTutorChat(activity, "ai_tutor", "AI Tutor", "");
    }

    /**
     * A tutor chat in a bottom sheet over the activity: the conversation chatKey under title,
     * started with the system prompt. Restart deletes the stored conversation.
     */
    public static void openTutorChat(BaseActivity2 activity, String chatKey, String title, String prompt) {
        TouchCancelDialog dialog = new TouchCancelDialog(activity);
        AppContext chat = new AppContext(activity, null, () -> TaskRunner.run(new StringTask(chatKey, (byte) 1), new ClassroomCallback((byte) 3)));
        chat.chat.systemPrompt = prompt;
        // The conversation goes on from its stored messages (tutor_chat_table), saved under chatKey.
        chat.lastQuery = chatKey;
        TaskRunner.run(new ChatHistorySupplier(chatKey, (byte) 1), new com.qualera.ai.ChatHistoryCallback(activity, chat, chatKey)::onResult);
        if (chat.root.getParent() != null) {
            ((ViewGroup) chat.root.getParent()).removeView(chat.root);
        }
        dialog.setTitle(title);
        dialog.setContentView(chat.root);
        dialog.setCancelable(true);
        dialog.getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        dialog.show();
    }

    /** Before API 34 the platform names no emoji it draws consistently, so the set is empty. */
    public static java.util.Set<int[]> createLegacy() {
        return java.util.Collections.emptySet();
    }
}
