/*
 * Bundles many small callbacks in one class: each interface method casts target to the type it
 * needs, and for accept, construct and onChanged the kind byte selects among several behaviours.
 * An instance is therefore only usable through the interface whose expectations match the target
 * and kind it was built with. Most methods forward to the target object, for example a media
 * player listener, a Gson constructor, a cropping screen, a transport backend, a text field or an
 * activity showing a list. The methods share no state except these three fields; marker is read
 * only by the kind 5 branch of accept.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.lifecycle.Observer;
import androidx.activity.result.ActivityResult;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.BookmarkActivity;
import com.gallatec.qualera.NotificationActivity;
import com.gallatec.qualera.ProfileActivity;
import com.gallatec.qualera.ResultHistoryActivity;
import com.qualera.db.BookmarkTable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Each method trusts that target has the concrete type it casts to; a mismatched kind or target
 * fails with ClassCastException at call time.
 */
public final class CallbackAdapter implements SeiConsumer, ClosingFuture.AsyncClosingFunction, ObjectConstructor, ResultListener, Consumer2, TrackInfoFactory, TimestampConverter, Observer, TaskContinuation, BillingListener, ResultConverter, java.util.function.Consumer {
   public final byte kind;
   /**
    * Object every method acts on; its expected type depends on which method is invoked and, for
    * the switches, on kind.
    */
   public final Object target;
   /**
    * Extra context needed by the classroom branch of accept; the two-argument constructor leaves
    * it null.
    */
   public Object marker;

   public CallbackAdapter(Object marker, Object target, byte kind) {
      this.kind = kind;
      this.target = target;
      this.marker = marker;
   }

   public CallbackAdapter(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Stores the callback on the profile activity before returning that activity's launcher, so a
    * result delivered through the launcher reaches this callback.
    */
   @Override
   public androidx.activity.result.ActivityResultLauncher convert(ChoiceCallback callback) {
      BaseActivity2 activity = (ProfileActivity)this.target;
      int unused = ProfileActivity.ZERO_VALUE;
      activity.resultHandler = callback;
      return activity.presenter;
   }

   /**
    * Calls the target AsyncFunction on the input and adapts its future into a ClosingFuture; the
    * closer is not given any resource to manage.
    */
   @Override
   public ClosingFuture apply(ClosingFuture.DeferredCloser closer, Object input) throws Exception {
      return ClosingFuture.from(((AsyncFunction)this.target).apply(input));
   }

   /**
    * The listener argument is the object being notified; target holds the event payload, and kind
    * picks the cast and the listener method to call.
    */
   @Override
   public void accept(Object listener) {
      switch (this.kind) {
         case 5:
            // The activity rows of a subject's materials (ItemListTask kind 0) go to the
            // classroom controller, which groups the materials by topic, then the waiting step runs.
            ((ClassroomViewModel) this.marker).tables = (Map) listener;
            ((ClassroomViewModel) this.marker).rebuildTopics();
            ((Runnable) this.target).run();
            return;
         case 8:
            PlaybackStatsTracker statsTracker = (PlaybackStatsTracker)listener;
            PlaybackEvent event = (PlaybackEvent)this.target;
            statsTracker.lastEvent = event;
            return;
         // Frame counts are added to the tracker's running totals, so repeated events accumulate
         // rather than overwrite.
         case 9:
            PlaybackStatsTracker tracker = (PlaybackStatsTracker)listener;
            FrameCounters counters = (FrameCounters)this.target;
            tracker.droppedFrames += counters.droppedFrames;
            tracker.skippedFrames += counters.skippedFrames;
            return;
         case 12:
            ((FlagTarget)listener).onError((PlaybackException)this.target);
            return;
         case 13:
            ((FlagTarget)listener).onTracksChanged((TrackGroupList)this.target);
            return;
         case 14:
            ((FlagTarget)listener).onCueBundle((androidx.media3.common.text.CueGroup)this.target);
            return;
         case 15:
            ((FlagTarget)listener).onError(((Host)this.target).state.error);
            return;
         case 16:
            ((FlagTarget)listener).onMediaInfoChanged((MediaMetadata)this.target);
            return;
         // Catches every kind not listed above and treats target as a list of cues.
         default:
            ((FlagTarget)listener).onCues((List)this.target);
            return;
      }
   }

   /**
    * Passes the SEI payload and its timestamp to the parser, which writes into the reader's output
    * tracks.
    */
   @Override
   public void scheduleEvent(long time, ParsableBytes data) {
      AppUtils.parseSeiNalUnit(time, data, ((SeiTrackReader)this.target).outputs);
   }

   /**
    * Kind 5 runs a no-argument Constructor; every other kind allocates the target Class through
    * UnsafeAllocator, without running a constructor. Either failure is rethrown as a
    * RuntimeException that names the target.
    */
   @Override
   public Object construct() {
      switch (this.kind) {
         case 5:
            try {
               return ((Constructor)this.target).newInstance();
            } catch (Exception e) {
               throw new RuntimeException("Failed to invoke constructor " + this.target, e);
            }
         default:
            try {
               return com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance((Class)this.target);
            } catch (Exception e) {
               throw new RuntimeException("Unable to create instance of " + this.target, e);
            }
      }
   }

   /**
    * Converts a time in microseconds to a sample index: time × sampleRate / 1,000,000, with 0 and
    * totalSamples − 1 as the bounds passed to constrain; for example 1,500,000 µs at 44,100 Hz
    * gives 66,150.
    */
   @Override
   public long getOffsetUs(long markBuiltin) {
      FlacStreamMetadata metadata = (FlacStreamMetadata)this.target;
      return BundleKeys.constrain(markBuiltin * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
   }

   /**
    * Result code -1 is Activity.RESULT_OK. On success the picked image URI comes from the result
    * intent, falling back to the handler's cameraUri; with no URI, or any other result code, the
    * crop screen cancels.
    */
   @Override
   public void onActivityResult(Object value) {
      PickImageHandler handler = (PickImageHandler)this.target;
      ActivityResult result = (ActivityResult)value;
      CropImageActivity activity = (CropImageActivity)handler.host.activity;
      if (result.getResultCode() == -1) {
         Intent intent = result.getData();
         Uri uri;
         if (intent == null || (uri = intent.getData()) == null) {
            uri = handler.cameraUri;
         }
         if (uri != null) {
            CropImageView view = activity.findViewById(com.canhub.cropper.R.id.cropImageView);
            // The view may be absent from the layout, in which case the URI is dropped without
            // cancelling.
            if (view != null) {
               view.setImageUriAsync(uri);
            }
         } else {
            activity.setResultCancel();
         }
      } else {
         activity.setResultCancel();
      }
   }

   /**
    * Builds one AudioTrackEntry per track in the group, all sharing the selector parameters;
    * supports must have at least group.length entries, indexed like the tracks.
    */
   @Override
   public ImmutableList createItems(int rendererIndex, TrackGroupData group, int[] supports) {
      DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters)this.target;
      ImmutableList.Builder builder = ImmutableList.builder();

      for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
         AudioTrackEntry entry = new AudioTrackEntry(rendererIndex, group, trackIndex, parameters, supports[trackIndex]);
         builder.add(entry);
      }

      return builder.build();
   }

   /**
    * Posts the batched request as gzip-compressed JSON and maps the outcome to an HttpResult.
    * Connection failures yield 500 and encoding or write failures yield 400, without throwing. A
    * 301, 302 or 307 returns the Location URL, 200 returns the server's requested wait, and any
    * other code returns that code alone.
    */
   public HttpResult sendRequest(DefaultEntry request) throws IOException {
      TransportBackend backend = (TransportBackend)this.target;
      URL url = (URL)request.url;
      String tag = AppUtils2.getTag("CctTransportBackend");
      if (Log.isLoggable(tag, Log.INFO)) {
         Log.i(tag, String.format("Making request to: %s", url));
      }

      HttpURLConnection connection = (HttpURLConnection)url.openConnection();
      connection.setConnectTimeout(30000);
      connection.setReadTimeout(130000);
      connection.setDoOutput(true);
      // Redirects are not followed automatically, so 3xx responses reach the Location handling
      // below.
      connection.setInstanceFollowRedirects(false);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
      connection.setRequestProperty("Content-Encoding", "gzip");
      connection.setRequestProperty("Content-Type", "application/json");
      connection.setRequestProperty("Accept-Encoding", "gzip");
      String apiKey = (String)request.apiKey;
      if (apiKey != null) {
         connection.setRequestProperty("X-Goog-Api-Key", apiKey);
      }

      // Closing the gzip stream at the end of this block writes the gzip trailer before the
      // response is read.
      try (OutputStream outputStream = connection.getOutputStream();
           OutputStream stream = new GZIPOutputStream(outputStream)) {
         EncoderConfig encoderConfig = backend.encoder;
         BatchedRequest body = (BatchedRequest)request.body;
         BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
         JsonEncoderConfig config = (JsonEncoderConfig)encoderConfig.config;
         JsonEncoderContext context = new JsonEncoderContext(
            writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
         context.add(body);
         context.finish();
         // Flushes the buffered writer so all JSON reaches the gzip stream before it is closed.
         context.writer.flush();
      } catch (ConnectException | UnknownHostException e) {
         AppUtils2.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
         return new HttpResult(500, null, 0L);
      } catch (EncodeException | IOException e) {
         AppUtils2.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
         return new HttpResult(400, null, 0L);
      }

      int responseCode = connection.getResponseCode();
      String statusTag = AppUtils2.getTag("CctTransportBackend");
      if (Log.isLoggable(statusTag, Log.INFO)) {
         Log.i(statusTag, String.format("Status Code: %d", responseCode));
      }

      AppUtils2.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
      AppUtils2.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
      if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
         if (responseCode != 200) {
            return new HttpResult(responseCode, null, 0L);
         }

         // The body is decompressed only when the server labels it gzip; otherwise the raw stream
         // is parsed.
         try (InputStream inputStream = connection.getInputStream();
              InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                 ? new GZIPInputStream(inputStream)
                 : inputStream) {
            long waitMillis = ServerResponse.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;
            return new HttpResult(responseCode, null, waitMillis);
         }
      }

      String location = connection.getHeaderField("Location");
      return new HttpResult(responseCode, new URL(location), 0L);
   }

   /**
    * Turns content committed by an input method into a receive-content call on the text field. On
    * API 25+ with the grant flag, a read permission is requested first and the content info is
    * added to a copy of the extras. The clip is built from the content URI, with the link URI and
    * extras attached. It returns true only when the field consumed the whole payload.
    */
   public boolean onCommitContent(TypedDelegate contentInfo, int flags, Bundle extras) {
      AppCompatEditText editText = (AppCompatEditText)this.target;
      int sdkInt = Build.VERSION.SDK_INT;
      // The grant flag asks for read permission on the content URI; on API 25+ it must be granted
      // before the content is used, and a failure rejects the insert.
      if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
         try {
            ((InputContentImpl)contentInfo.delegate).requestPermission();
         } catch (Exception e) {
            Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
            return false;
         }

         // A new Bundle copies the caller's extras, so the caller's own bundle is not modified.
         Parcelable info = (Parcelable)((InputContentImpl)contentInfo.delegate).unwrap();
         Bundle bundle;
         if (extras == null) {
            bundle = new Bundle();
         } else {
            bundle = new Bundle(extras);
         }

         bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
         extras = bundle;
      }

      InputContentImpl content = (InputContentImpl)contentInfo.delegate;
      ClipData clip = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
      ContentBuilder builder;
      // Android 12 (S) and later use the platform-backed builder; earlier versions fill the compat
      // builder's fields directly.
      if (sdkInt >= Build.VERSION_CODES.S) {
         builder = new ContentInfoWrapper(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
      } else {
         CompatContentBuilder compatBuilder = new CompatContentBuilder();
         builder = compatBuilder;
         compatBuilder.clip = clip;
         compatBuilder.source = ContentInfoCompat.SOURCE_INPUT_METHOD;
      }

      builder.setData(content.getLinkUri());
      builder.setExtras(extras);
      // performReceiveContent returns the part not consumed; null means nothing was left over.
      return ViewSupport.performReceiveContent(editText, builder.build()) == null;
   }

   /**
    * On failure it calls showProgress(true) and shows the server message in a dialog titled
    * Account Verification. On success it copies the verification code, auth key and token counts
    * from the nested data map into the pending profile, then opens the code dialog.
    */
   @Override
   public void onResponse(ActivationResponse response) {
      ActionSaver saver = ((VerifyClickListener)this.target).host;
      if (!response.success) {
         saver.showProgress(true);
         ListShuffler.showMessage((BaseActivity2)saver.transforms, (String)response.message, "Account Verification");
      } else {
         Map data = (Map)((Map)response.data).get("data");
         UserProfile verification = (UserProfile)saver.tempPoint;
         // verify_code and auth_key must be present, since toString is called on them directly.
         verification.pendingVerification = data.get("verify_code").toString();
         verification.auth = data.get("auth_key").toString();
         verification.freeTokens = CollectionUtils.toLong(data.get("free_token"));
         verification.paidTokens = CollectionUtils.toLong(data.get("paid_token"));
         saver.showVerificationCodeDialog();
      }
   }

   /**
    * When the task failed with a message containing FID_ALREADY_USED:, it deletes the
    * installations data file and returns a fresh token fetch. Any other outcome, success or
    * failure, returns the original task unchanged.
    */
   @Override
   public Object recoverFid(PendingTask task) {
      MessagingTokenFetcher fetcher = (MessagingTokenFetcher)this.target;
      if (!task.isSuccessful()) {
         Throwable error = task.getException();
         if (error != null && !TextUtils.isEmpty(error.getMessage()) && error.getMessage().contains("FID_ALREADY_USED:")) {
            Log.w("FirebaseMessaging", "FID_ALREADY_USED Detected. Retrying with FID cache clearing!");
            ((Installations)fetcher.installations).store.getDataFile().delete();
            return fetcher.fetchToken();
         }
      }
      return task;
   }

   /**
    * Kind 0 refreshes the bookmark screen, kind 26 the notification list, and every other kind the
    * result history list; each replaces the adapter data with the observed list.
    */
   @Override
   public void onChanged(Object value) {
      switch (this.kind) {
         case 0: {
            BookmarkActivity activity = (BookmarkActivity)this.target;
            List list = (List)value;
            int unused = BookmarkActivity.DEFAULT_VALUE;
            activity.bookmarks = list;
            if (list.size() > 0) {
               activity.subjects = new ArrayList<>();

               for (BookmarkTable table : (List<BookmarkTable>)activity.bookmarks) {
                  activity.subjects.add(table.subject);
               }

               // Duplicates are removed before sorting, and "All Subjects" is inserted after
               // sorting so it stays at index 0; bookmarks in Math, English and Math give [All
               // Subjects, English, Math].
               activity.subjects = (List)activity.subjects.stream().distinct().collect(Collectors.toList());
               Collections.sort(activity.subjects);
               activity.subjects.add(0, "All Subjects");
            } else {
               // An empty list clears the existing subject list in place, so it relies on subjects
               // already being set.
               activity.subjects.clear();
               activity.subjects.add("All Subjects");
            }

            activity.subjectSpinner.setAdapter(AppUtils.createSpinnerAdapter(activity, activity.subjects, true));
            // Selection returns to index 0, the "All Subjects" entry, on every update.
            activity.subjectSpinner.setSelection(0);
            activity.showBookmarks(list);
            return;
         }
         case 26: {
            NotificationActivity activity = (NotificationActivity)this.target;
            List list = (List)value;
            int unused = NotificationActivity.ZERO_VALUE;
            ClassListAdapter adapter = activity.notificationAdapter;
            adapter.source = list;
            // Runs after source is replaced, so the unread ids are computed from the new list.
            adapter.collectUnreadIds();
            adapter.notifyDataSetChanged();
            TextView emptyView = (TextView)activity.findViewById(R.id.empty_message_text);
            if (list.size() > 0) {
               emptyView.setText("");
               // The empty message shows only when there are no items.
               emptyView.setVisibility(View.GONE);
            } else {
               emptyView.setText(activity.getString(R.string.no_notification));
               emptyView.setVisibility(View.VISIBLE);
            }

            return;
         }
         default: {
            ResultHistoryActivity activity = (ResultHistoryActivity)this.target;
            List list = (List)value;
            int unused = ResultHistoryActivity.DEFAULT_VALUE;
            ListAdapter adapter = activity.resultAdapter;
            adapter.items = list;
            adapter.notifyDataSetChanged();
            TextView emptyView = (TextView)activity.findViewById(R.id.empty_message_text);
            if (list.size() > 0) {
               emptyView.setText("");
               emptyView.setVisibility(View.GONE);
            } else {
               emptyView.setText(activity.getString(R.string.no_result_history));
               emptyView.setVisibility(View.VISIBLE);
            }
         }
      }
   }
}
