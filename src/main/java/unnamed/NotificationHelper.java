/*
 * Static helpers around Android platform calls. It posts a single app notification that opens
 * NotificationActivity with its parent activities on the back stack. It requests and abandons
 * audio focus, using the request-object API or the listener API depending on SDK level, and caches
 * an AudioManager. The rest are thin wrappers for scroll factors, text classification, file moves,
 * receiver registration and menu-item settings.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.google.common.base.Preconditions;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AppController;
import com.gallatec.qualera.NotificationActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

public abstract class NotificationHelper {

    /**
     * Cache read and filled by getAudioManager under the class lock.
     */
    public static AudioManager audioManager;

    public static void showNotification(Context context, String title, String message){
        String productName = AppConfig.productName;
        NotificationManagerCompat appNotificationManager = NotificationManagerCompat.from(AppController.getInstance().getApplicationContext());
        // Nothing is posted when notifications are turned off for the app.
        if (!appNotificationManager.areNotificationsEnabled()) {
            return;
        }
        Intent intent = new Intent(context, NotificationActivity.class);
        ArrayList<Intent> intentArrayList = new ArrayList<>();
        ComponentName componentName = intent.getComponent();
        if (componentName == null) {
            PackageManager packageManager = context.getPackageManager();
            componentName = intent.resolveActivity(packageManager);
        }
        if (componentName != null) {
            int n = intentArrayList.size();
            try {
                // Each parent is inserted at index n, which stays at the list's starting size 0,
                // so ancestors land before descendants: if the target's parent is B and B's parent
                // is C, the list becomes [C, B], then [C, B, target] once the target is appended.
                Intent parentIntent = AppUtils.getParentActivityIntentFor(context, componentName);
                while (parentIntent != null) {
                    intentArrayList.add(n, parentIntent);
                    componentName = parentIntent.getComponent();
                    parentIntent = AppUtils.getParentActivityIntentFor(context, componentName);
                }
            }
            catch (PackageManager.NameNotFoundException nameNotFoundException) {
                // A parent that cannot be resolved is logged and rethrown as
                // IllegalArgumentException, aborting the notification.
                Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                throw new IllegalArgumentException(nameNotFoundException);
            }
        }
        intentArrayList.add(intent);
        Intent[] intentArray = !intentArrayList.isEmpty() ? intentArrayList.toArray(new Intent[0]) : null;
        if (intentArray != null) {
            // The extra launch flags go only on a copy of the root intent; the rest of the stack
            // keeps its original flags.
            intentArray[0] = new Intent(intentArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, intentArray, PendingIntent.FLAG_IMMUTABLE, null);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            String notificationChannelId = "";
            // On API 26 and above, a channel whose id is the package name plus ".notify" is
            // created with the title as its name; below that the id passed to the builder stays
            // empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String packageName = AppController.getInstance().getPackageName();
                notificationChannelId = ".notify";
                notificationChannelId = packageName + notificationChannelId;
                NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, title, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationBuilder builder = new NotificationBuilder(context, notificationChannelId);
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
            builder.notification.icon = R.drawable.logo;
            builder.priority = Notification.PRIORITY_HIGH;
            builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
            builder.category = "msg";
            // Title and message both pass through limitLength, and the message serves as both
            // summary text and content text.
            builder.contentTitle = NotificationBuilder.limitLength(title);
            builder.summaryText = NotificationBuilder.limitLength(message);
            builder.contentText = NotificationBuilder.limitLength(message);
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            builder.contentIntent = pendingIntent;
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // A fixed id is used, so each new notification replaces the previous one if it is
            // still shown.
            notificationManager.notify(937461, notification);
        } else {
            Errors.illegalState("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
    }

    /**
     * On API 26 and above the stored AudioFocusRequest must be present, else checkNotNull throws;
     * older versions abandon focus by the stored listener.
     */
    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequestCompat focusRequestHolder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest((AudioFocusRequest) Preconditions.checkNotNull(focusRequestHolder.request));
        } else {
            audioManager.abandonAudioFocus(focusRequestHolder.listener);
        }
    }

    /**
     * Wraps the bitmap as an adaptive icon, which the system masks to its icon shape.
     */
    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    /**
     * Synchronized on the class, so only one caller at a time reads or fills the cache, including
     * while it waits below.
     */
    public static synchronized AudioManager getAudioManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            audioManager = null;
        }
        AudioManager cached = audioManager;

        if (cached != null) return cached;

        Looper looper = Looper.myLooper();

        if (looper != null && looper != Looper.getMainLooper()) {
            // Off the main thread: let the background executor fetch the service and wait for it.
            OneShotLatch latch = new OneShotLatch(0);
            AppUtils.getBackgroundExecutor().execute(new TaskRunnable(applicationContext, latch, (byte)1));
            latch.awaitSignal();
            // The background task must set the cached field before the latch opens; otherwise
            // checkNotNull throws NullPointerException.
            return Preconditions.checkNotNull(audioManager);
        }
        // The main thread and threads without a looper fetch the service directly and store it in
        // the cache.
        return Preconditions.checkNotNull(
            audioManager = (AudioManager) applicationContext.getSystemService("audio")
        );
    }

    /**
     * The two scroll-factor helpers return the platform's scaled values unchanged.
     */
    public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    public static TextClassifier getTextClassifier(TextView textView) {
        Context context = textView.getContext();
        TextClassificationManager textClassificationManager = context.getSystemService(TextClassificationManager.class);
        // Falls back to TextClassifier.NO_OP when the manager is unavailable.
        if (textClassificationManager != null) {
            return textClassificationManager.getTextClassifier();
        }
        return TextClassifier.NO_OP;
    }

    public static boolean moveFile(File source, File target) {
        try {
            // An existing target is replaced; any IOException is reported as false rather than
            // thrown.
            Files.move(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String permission) {
        // No scheduler handler is given, so onReceive runs on the main thread; permission is the one
        // a sender must hold.
        return context.registerReceiver(broadcastReceiver, intentFilter, permission, null, 2);
    }

    /**
     * Returns the AudioManager's own result code. API 26 and above need the stored
     * AudioFocusRequest; older versions request focus for the listener with stream type 3 and the
     * holder's focusGain.
     */
    public static int requestAudioFocus(AudioManager audioManager, AudioFocusRequestCompat focusRequestHolder) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            return audioManager.requestAudioFocus((AudioFocusRequest) Preconditions.checkNotNull(focusRequestHolder.request));
        }
        AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusRequestHolder.listener;
        AudioAttributesHolder attributesHolder = focusRequestHolder.attributes;
        int streamType = AudioManager.STREAM_MUSIC;
        if (sdkInt >= Build.VERSION_CODES.O) {
            try {
                int volumeControlStream = attributesHolder.getAttributes().getVolumeControlStream();
                if (volumeControlStream != Integer.MIN_VALUE) {
                    streamType = volumeControlStream;
                }
            } catch (RuntimeException e) {}
        }
        return audioManager.requestAudioFocus(onAudioFocusChangeListener, streamType, focusRequestHolder.focusGain);
    }

    /**
     * These setters forward straight to MenuItem with no version check, so callers may only reach
     * them on API levels that provide these methods.
     */
    public static void setMenuItemAlphabeticShortcut(MenuItem menuItem, char c, int modifiers) {
        menuItem.setAlphabeticShortcut(c, modifiers);
    }

    public static void setMenuItemContentDescription(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setContentDescription(charSequence);
    }

    public static void setMenuItemIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
        menuItem.setIconTintList(colorStateList);
    }

    public static void setMenuItemIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        menuItem.setIconTintMode(mode);
    }

    public static void setMenuItemNumericShortcut(MenuItem menuItem, char c, int modifiers) {
        menuItem.setNumericShortcut(c, modifiers);
    }

    public static void setMenuItemTooltipText(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setTooltipText(charSequence);
    }
}
