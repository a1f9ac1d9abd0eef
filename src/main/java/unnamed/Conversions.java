package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatec.qualera.AppController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small helpers of the screens: the start screen's menu tiles, the shared speech engine, and
 * conversions of lists, numbers and durations.
 */
public final class Conversions {
    /** The speech engine shared by the app; speechReady turns true once it has started. */
    public static TextToSpeech textToSpeech;
    public static boolean speechReady;

    private Conversions() {
    }

    /**
     * Adds a tile to the start screen's grid: icon, title and description on the given colour. A
     * tile spans two of the grid's columns, a wide one the whole row; a tap runs the action.
     */
    public static void addMenuItem(GridLayout container, String title, String description, int iconRes, int colorRes,
            boolean wide, Runnable action) {
        Context context = container.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        LinearLayout tile = new LinearLayout(context);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        tile.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getColor(colorRes));
        background.setCornerRadius(8 * density);
        tile.setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        icon.setColorFilter(Color.WHITE);
        int iconSize = (int) (40 * density);
        tile.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        tile.addView(titleView);

        TextView descriptionView = new TextView(context);
        descriptionView.setText(description);
        descriptionView.setTextColor(Color.WHITE);
        descriptionView.setGravity(Gravity.CENTER);
        tile.addView(descriptionView);

        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action.run();
            }
        });

        int columns = Math.max(1, container.getColumnCount());
        int span = wide ? columns : Math.min(2, columns);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, span, 1f));
        params.width = 0;
        int margin = (int) (4 * density);
        params.setMargins(margin, margin, margin, margin);
        container.addView(tile, params);
    }

    /**
     * Speaks the text on the shared engine, starting the engine first when there is none; a blank
     * text only starts it. The listener hears the progress of the utterance.
     */
    public static void speak(String text, UtteranceProgressListener listener) {
        if (textToSpeech == null) {
            speechReady = false;
            textToSpeech = new TextToSpeech(AppController.getInstance(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    speechReady = status == TextToSpeech.SUCCESS;
                    if (speechReady && text.trim().length() > 0) {
                        if (listener != null) {
                            textToSpeech.setOnUtteranceProgressListener(listener);
                        }
                        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speech_id");
                    }
                }
            });
        }
        if (!speechReady || text.trim().length() == 0) {
            return;
        }
        if (listener != null) {
            textToSpeech.setOnUtteranceProgressListener(listener);
        }
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speech_id");
    }

    public static ArrayList toList(String[] items) {
        return new ArrayList(Arrays.asList(items));
    }

    public static String join(String separator, List items) {
        return TextUtils.join(separator, items);
    }

    /** A number or numeric text as an int; a decimal such as "12.0" is truncated. */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return Double.valueOf(value.toString().trim()).intValue();
    }

    /** Seconds as hours, minutes and seconds. */
    public static int[] toTimeParts(int seconds) {
        return new int[]{seconds / 3600, (seconds % 3600) / 60, seconds % 60};
    }

    /** Hours, minutes and seconds as "hh:mm:ss". */
    public static String formatTimeParts(int[] parts) {
        return String.format("%02d:%02d:%02d", parts[0], parts[1], parts[2]);
    }
}
