/*
 * Static download queue that runs one request at a time. startNextDownload takes the head of
 * pendingDownloads when nothing is downloading. It shows a progress notification stored under a
 * random key and sends a content_download call listing the request's label names. cancelDownload
 * removes that notification, clears the running state, reports the result and starts the next
 * request. isDownloading matches a title against the running request and the queue.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public abstract class DownloadQueue {
   /**
    * Requests are taken from index 0, so they run in insertion order.
    */
   public static final ArrayList pendingDownloads = new ArrayList();
   /**
    * True from the moment a request is taken until cancelDownload runs.
    */
   public static boolean downloading = false;
   /**
    * The running request, or null when idle.
    */
   public static DownloadRequest current = null;

   public static void startNextDownload(Context context) {
      if (!downloading) {
         ArrayList queue = pendingDownloads;
         if (queue.size() != 0) {
            // The flag is set before the request is taken, so any call made while this download
            // runs leaves the queue untouched.
            downloading = true;
            DownloadRequest request = (DownloadRequest)queue.get(0);
            queue.remove(0);
            current = request;
            ValueHolder holder = ValueHolder.downloadNotifications;
            // The shared notification map is created lazily here and in cancelDownload.
            if (holder == null) {
               holder = new ValueHolder((byte)6);
               holder.value = new HashMap();
               ValueHolder.downloadNotifications = holder;
            }

            HashMap notifications = (HashMap)holder.value;
            String title = "Downloading " + request.title;
            StringBuilder keyBuilder = new StringBuilder();
            if (BaseObserver.random == null) {
               BaseObserver.random = new Random();
            }

            Random random = BaseObserver.random;

            // random 10-character key for the notification entry
            for(int i = 0; i < 10; ++i) {
               keyBuilder.append("0123456789abcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(36)));
            }

            String key = keyBuilder.toString();
            // The id is one more than the number of entries already held; two stored notifications
            // give id 3.
            int notificationId = notifications.size() + 1;
            ProgressNotification notification = new ProgressNotification(notificationId, context, title);
            NotificationBuilder builder = notification.builder;
            builder.contentText = NotificationBuilder.limitText("");
            notification.manager.notify(notificationId, builder.build());
            // Stored under the random key, which the DataSeries callback also receives.
            notifications.put(key, notification);
            notification = (ProgressNotification)notifications.get(key);
            BillingRequest downloadCall = new BillingRequest((byte)7);
            ArrayList filenames = new ArrayList();
            // Only the label map's keys are sent, as the filenames list.
            Iterator names = request.labels.keySet().iterator();

            while(names.hasNext()) {
               filenames.add((String)names.next());
            }

            new Gson();
            DataSeries callback = new DataSeries(context, request, key, notification);
            HashMap params = new HashMap();
            params.put("filenames", filenames);
            downloadCall.send("content_download", params, callback);
         }
      }
   }

   public static boolean isDownloading(String title) {
      DownloadRequest active = current;
      // Returns true when the title matches the running request or any queued one, and false for
      // an empty queue with no match.
      if (active == null || !active.title.equals(title)) {
         Iterator pending = pendingDownloads.iterator();

         while(pending.hasNext()) {
            if (title.equals(((DownloadRequest)pending.next()).title)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public static void cancelDownload(Context context, AnalysisResult result, ResultCallback2 callback, String key) {
      ValueHolder holder = ValueHolder.downloadNotifications;
      if (holder == null) {
         holder = new ValueHolder((byte)6);
         holder.value = new HashMap();
         ValueHolder.downloadNotifications = holder;
      }

      HashMap notifications = (HashMap)holder.value;
      // An unknown key skips the notification step, but the queue still advances.
      if (notifications.containsKey(key)) {
         ProgressNotification notification = (ProgressNotification)notifications.get(key);
         notification.manager.cancel(notification.id);
         notifications.remove(key);
      }

      current = null;
      if (callback != null) {
         // The callback runs while downloading is still true, so a start call from inside it
         // returns early; the start call below then runs.
         callback.onResult(result);
      }

      downloading = false;
      startNextDownload(context);
   }
}
