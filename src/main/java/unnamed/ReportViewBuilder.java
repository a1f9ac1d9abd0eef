package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * One class serving several roles picked by kind. Kind 0 is a function offered to the tutor
 * (name, description and parameter schema). Kind 1 picks an image: a camera capture or a picked
 * image is turned into a bitmap for its callback (null when it cannot be read); it also keeps the
 * drawing helper and the callback of a chat attachment. Kind 2 holds a form or a report: the pay
 * online form's fields and answers, or a progress report's stats and views.
 */
public final class ReportViewBuilder {
    public final byte kind;
    public final Object target;

    public Object callback;
    public Object pendingUri;
    public Object drawHelper;

    public String functionName;
    public String description;
    public Object parameterType;
    public Object properties;
    public Object required;

    public Object errorMessage;
    public Object info;
    public Object phone;
    public Object email;
    public Object coupon;
    public Object link;
    public Object message;

    public Object title;
    public Object stats;
    public Object scrollView;
    public Object container;
    public Object inflater;

    public Object holder;
    public Object client;
    public Object provider;
    public final HashMap components = new HashMap();

    public ReportViewBuilder() {
        this.kind = 2;
        this.target = null;
    }

    /** A tutor function read from its definition: name, description and parameters. */
    public ReportViewBuilder(Map function, byte kind) {
        this.kind = kind;
        this.target = function;
        this.functionName = (String) function.get("name");
        this.description = (String) function.get("description");
        Map parameters = function.containsKey("parameters") ? (Map) function.get("parameters") : function;
        Object type = parameters.get("type");
        this.parameterType = type != null ? type : "object";
        Object props = parameters.get("properties");
        this.properties = props != null ? props : new HashMap();
        Object req = parameters.get("required");
        this.required = req != null ? req : new ArrayList();
    }

    public ReportViewBuilder(Context context, Object callback) {
        this.kind = 1;
        this.target = context;
        this.callback = callback;
        this.drawHelper = new CountdownTimer((byte) 5);
    }

    /**
     * Opens the camera; the photo is written to a new media entry kept in pendingUri and reaches
     * the callback as a bitmap when the activity answers.
     */
    public final void openCamera(ResultCallback2 callback) {
        this.callback = callback;
        BaseActivity2 activity = (BaseActivity2) this.target;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "capture_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        this.pendingUri = uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (uri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        activity.resultHandler = new ChoiceCallback(this, (byte) 6);
        activity.presenter.launch(intent);
    }

    public final void onImageSelected(Uri uri) {
        Bitmap bitmap = null;
        if (uri != null) {
            try (InputStream in = ((Context) this.target).getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        ((ResultCallback2) this.callback).onResult(bitmap);
    }

    /** The pay online form is complete: a valid email and the stored phone number. */
    public final boolean isValid() {
        String mail = (String) this.email;
        if (mail == null || mail.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
            this.errorMessage = "Provide a valid email address.";
            return false;
        }
        String number = (String) this.phone;
        if (number == null || number.length() == 0) {
            this.errorMessage = "Provide your phone number in your profile.";
            return false;
        }
        return true;
    }

    /** The component bound to the qualified type, or null. */
    public final Object getQualified(Object qualifiedType) {
        return this.components.get(qualifiedType);
    }

    /** Why the task failed: its exception, or a cancellation when it was cancelled. */
    public static Exception extractException(PendingTask task) {
        Exception exception = task.getException();
        if (exception != null) {
            return exception;
        }
        if (task.isCanceled()) {
            return new CancellationException("Task was cancelled.");
        }
        return new IllegalStateException("Task failed without an exception.");
    }

    /**
     * One row of a progress report: the label and its value, a bar filled to the ratio (0 to 1)
     * with its percent text, and the description below.
     */
    public static View createStatRow(LayoutInflater inflater, String label, String value, String description, float ratio, String percent) {
        Context context = inflater.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        TextView labelView = new TextView(context);
        labelView.setText(label);
        labelView.setTypeface(labelView.getTypeface(), android.graphics.Typeface.BOLD);
        header.addView(labelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        TextView valueView = new TextView(context);
        valueView.setText(value);
        header.addView(valueView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout barRow = new LinearLayout(context);
        barRow.setOrientation(LinearLayout.HORIZONTAL);
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgress((int) (Math.max(0.0F, Math.min(1.0F, ratio)) * 100.0F));
        barRow.addView(bar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        TextView percentView = new TextView(context);
        percentView.setText(percent);
        barRow.addView(percentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(barRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView descriptionView = new TextView(context);
        descriptionView.setText(description);
        row.addView(descriptionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
