/*
 * Gathers static helpers for an Android study app. They cover AAC and CEA-708 caption parsing,
 * coroutine resumption and cancellation, Up navigation to parent activities, package and signature
 * checks, and small builders for dialogs, bottom sheets, buttons, spans and prompts. Most methods
 * are stateless; the only shared mutable state is the background executor, which is created
 * lazily, plus a static dialog field. parseSeiNalUnit walks an SEI buffer and hands each accepted
 * caption payload to consumeCea708Payload. parseAudioSpecificConfig reads rates through
 * readAacSampleRate and maps channels through CHANNEL_COUNTS. buildTutorPrompt embeds the text
 * from appendToolInstructions, and showHtmlDialog sizes its sheet through
 * showBottomSheetWithHeight.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.util.ParsableBitArray;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;
import kotlin.collections.ArrayDeque;

import com.zenvotro.nicev.RoundButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.base.Preconditions;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AppController;
import com.gallatec.qualera.StudyPlanActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import sun.misc.Unsafe;

public abstract class AppUtils {

    /**
     * Stays null until getBackgroundExecutor creates it under the class lock; every later call
     * returns that same instance.
     */
    public static ExecutorService backgroundExecutor;

    /**
     * Indexed by the 4-bit sampling frequency index read in readAacSampleRate. Only indexes 0 to
     * 12 exist, so index 3 maps to 48000 and index 12 maps to 7350.
     */
    public static final int[] SAMPLE_RATES = {
            96000,
            88200,
            64000,
            48000,
            44100,
            32000,
            24000,
            22050,
            16000,
            12000,
            11025,
            8000,
            7350
    };
    /**
     * Indexed by the 4-bit channel configuration, 0 to 15. An entry of -1 makes
     * parseAudioSpecificConfig throw a malformed error: configuration 11 yields 7 channels, while
     * configuration 8 is rejected.
     */
    public static final int[] CHANNEL_COUNTS = {
            0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1

    };

    public static final DirAndName UNDEFINED = new DirAndName("UNDEFINED", (byte) 1);
    public static final DirAndName REUSABLE_CLAIMED = new DirAndName("REUSABLE_CLAIMED", (byte) 1);
    public static final DirAndName REUSABLE_CLAIMED_STATE = REUSABLE_CLAIMED;
    public static final DirAndName NULL_SYMBOL = new DirAndName("NULL", (byte) 1);
    public static final SharedToken DEFAULT_TOKEN = new SharedToken((byte) 16);

    /**
     * Reads one caption header byte and returns quietly unless its 0x40 bit is set. Otherwise it
     * forwards the caption triples that follow to every output, each stamped with pesTimeUs. For
     * example, header 0x43 has the bit set and a count of 3, so 9 bytes are forwarded.
     */
    public static void consumeCea708Payload(long pesTimeUs, ParsableBytes seiBuffer, SampleSink[] textOutputs) {
        int headerByte = seiBuffer.readUnsignedByte();
        boolean isCaptionMessageSupported =
                (headerByte & 0x40) != 0; // process_cc_data_flag
        if (!isCaptionMessageSupported) {
            return;
        }
        // The byte after the header is passed over before the caption data starts.
        seiBuffer.skipBytes(1); // em_data
        // Each counted item is three bytes, and the low five bits cap the count at 31, so size is
        // at most 93.
        int size = (headerByte & 0x1F) * 3; // cc_count
        int startPosition = seiBuffer.position;
        for (SampleSink cea708Output : textOutputs) {
            // The buffer is rewound for every output so each one receives the identical bytes;
            // without the reset, later outputs would start wherever the previous output left the
            // buffer.
            seiBuffer.setPosition(startPosition);
            cea708Output.sampleData(size, seiBuffer);
            // checkState throws IllegalStateException when pesTimeUs equals the reserved value
            // compared here. Callers must pass a real timestamp, and the check fails only after
            // sampleData has already run for that output.
            Preconditions.checkState(pesTimeUs != -9223372036854775807L);
            // Metadata uses flags 1, the full size and offset 0, with no encryption data.
            cea708Output.sampleMetadata(pesTimeUs, 1, size, /* offset= */ 0, null);
        }
    }

    /**
     * Synchronized so that concurrent first callers create only one executor. Tasks submitted to
     * it run in submission order on a single thread built by NamedThreadFactory.
     */
    public static synchronized Executor getBackgroundExecutor() {
        if (backgroundExecutor == null) {
            String info = MediaUtil.info;
            backgroundExecutor =
                    Executors.newSingleThreadExecutor(
                            new NamedThreadFactory("ExoPlayer:BackgroundExecutor", (byte) 1));
        }
        return backgroundExecutor;
    }

    /**
     * First tries the attribute's resource id, resolved through ClassroomHelper with the context.
     * A missing attribute, a resource id of 0 (as with an inline colour value) or a null lookup
     * falls back to the TypedArray's own conversion.
     */
    public static ColorStateList getColorStateList(
            Context context, TypedArray attributes, int attributeId) {
        if (attributes.hasValue(attributeId)) {
            int id = attributes.getResourceId(attributeId, 0);
            if (id != 0) {
                ColorStateList obtained = ClassroomHelper.getColorStateList(context, id);
                if (obtained != null) {
                    return obtained;
                }
            }
        }
        return attributes.getColorStateList(attributeId);
    }

    /**
     * Same lookup order as getColorStateList, for the AppCompat TintTypedArray wrapper.
     */
    public static ColorStateList getTintColorStateList(
            Context context, TintTypedArray attributes, int attributeId) {
        if (attributes.hasValue(attributeId)) {
            int id = attributes.getResourceId(attributeId, 0);
            if (id != 0) {
                ColorStateList obtained = ClassroomHelper.getColorStateList(context, id);
                if (obtained != null) {
                    return obtained;
                }
            }
        }
        return attributes.getColorStateList(attributeId);
    }

    /**
     * Retrieves the Drawable referenced by the given attribute and returns it as a {@link Drawable}.
     */
    public static Drawable getThemedDrawable(
            Context context, TypedArray attributes, int attributeId) {
        // Resolves through Checks2.resolveDrawable when the attribute holds a non-zero resource
        // id; otherwise, or when that gives null, asks the TypedArray directly.
        if (attributes.hasValue(attributeId)) {
            int id = attributes.getResourceId(attributeId, 0);
            if (id != 0) {
                Drawable drawable = Checks2.resolveDrawable(context, id);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return attributes.getDrawable(attributeId);
    }

    /**
     * The activity's own getParentActivityIntent result wins; otherwise the parent named in the
     * manifest is used. A parent that has no parent of its own gets Intent.makeMainActivity, and
     * any other parent gets a plain explicit intent. Returns null when no parent is declared or
     * when the declared parent cannot be found.
     */
    public static Intent getParentActivityIntent(ActivityContext sourceActivity) {
        Intent res = sourceActivity.getParentActivityIntent();
        if (res != null) {
            return res;
        }

        String parentName;
        try {
            parentName = getParentActivityName(sourceActivity, sourceActivity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            // The source activity's own component must be known to the package manager; if it is
            // not, the checked exception is rethrown unchecked as a caller error.
            throw new IllegalArgumentException(e);
        }
        if (parentName == null) {
            return null;
        }

        // The parent's ComponentName takes its package from the source activity used as context.
        final ComponentName target =
                new ComponentName(sourceActivity, parentName);
        try {
            // The grandparent lookup only decides which kind of intent to build; its name is never
            // used.
            final String grandparent = getParentActivityName(sourceActivity, target);
            if (grandparent == null) {
                return Intent.makeMainActivity(target);
            }
            return new Intent().setComponent(target);
        } catch (PackageManager.NameNotFoundException e) {
            // A declared parent that the package manager cannot find is logged and yields null
            // rather than an exception.
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" +
                    parentName + "' in manifest");
            return null;
        }
    }

    /**
     * Follows the same rules as getParentActivityIntent but starts from any component. Both
     * lookups let NameNotFoundException escape, and the parent is placed in componentName's
     * package, not the context's.
     */
    public static Intent getParentActivityIntentFor(Context context, ComponentName componentName)
            throws PackageManager.NameNotFoundException {
        String parentActivityName = getParentActivityName(context, componentName);
        if (parentActivityName == null) {
            return null;
        }

        final ComponentName target = new ComponentName(componentName.getPackageName(), parentActivityName);
        final String grandparent = getParentActivityName(context, target);

        if (grandparent == null) {
            return Intent.makeMainActivity(target);
        }

        return new Intent().setComponent(target);
    }

    public static String getParentActivityName(Context context, ComponentName componentName)
            throws PackageManager.NameNotFoundException {

        // The query flags are chosen by SDK level, and both values are passed unchanged to
        // getActivityInfo.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? PackageManager.GET_META_DATA | PackageManager.MATCH_DISABLED_COMPONENTS | PackageManager.MATCH_DIRECT_BOOT_AWARE
                        | PackageManager.MATCH_DIRECT_BOOT_UNAWARE | PackageManager.MATCH_DIRECT_BOOT_AUTO
                : PackageManager.GET_META_DATA | PackageManager.MATCH_DISABLED_COMPONENTS | PackageManager.MATCH_DIRECT_BOOT_AWARE
                        | PackageManager.MATCH_DIRECT_BOOT_UNAWARE;

        ActivityInfo activityInfo = context.getPackageManager()
                .getActivityInfo(componentName, flags);
        // The manifest's parentActivityName attribute takes precedence over meta-data.
        String parentActivity = activityInfo.parentActivityName;
        if (parentActivity != null) {
            return parentActivity;
        }

        BaseBundle metaData = activityInfo.metaData;
        if (metaData == null) {
            return null;
        }
        // Fallback for activities that declare their parent through this meta-data key. The result
        // is null when neither form is present.
        parentActivity = metaData.getString("android.support.PARENT_ACTIVITY");
        if (parentActivity == null) {
            return null;
        }
        // A name starting with a dot is relative to the context's package, so ".MainActivity"
        // becomes the package name followed by ".MainActivity".
        if (parentActivity.charAt(0) == '.') {
            parentActivity = context.getPackageName() + parentActivity;
        }
        return parentActivity;
    }


    /**
     * Reads a 4-bit frequency index. Index 15 is an escape: an explicit 24-bit rate follows, which
     * needs at least 24 unread bits or the header is malformed. Indexes 13 and 14 are rejected.
     * For example, index 4 returns SAMPLE_RATES[4], which is 44100.
     */
    public static int readAacSampleRate(ParsableBitArray bitArray) throws MediaParseException {
        int frequencyIndex = bitArray.readBits(4);
        if (frequencyIndex == 0xF) {
            if (bitArray.bitsLeft() < 24) {
                throw MediaParseException.malformed(null, "AAC header insufficient data");
            }
            return bitArray.readBits(24);
        } else {
            if (frequencyIndex < 13) {
                return SAMPLE_RATES[frequencyIndex];
            } else {
                throw MediaParseException.malformed(null, "AAC header wrong Sampling Frequency Index");
            }
        }
    }

    /**
     * Finds key e with hash p, where hashes is sorted and parallel to keys. Binary search lands on
     * some slot with hash p; equal hashes form a contiguous run, so neighbours are scanned both
     * ways. Returns the matching index, the search's negative result when p is absent, or ~end,
     * where end is the slot just past the run. Example: hashes [3,5,5,7], p = 5, no equal key, so
     * end = 3 and the result is ~3 = -4.
     */
    public static final int indexOfElement(IterableArrayMap array, Object e, int p) {
        int size = array.size;
        // An empty map returns -1 without searching.
        if (size == 0) {
            return -1;
        }
        int index;
        try {
            // An IndexOutOfBoundsException here is reported through
            // AudioDescriptors.onConcurrentModification, and the method then returns 0.
            index = Checks2.binarySearch(array.hashes, size, p);
        } catch (IndexOutOfBoundsException ex) {
            AudioDescriptors.onConcurrentModification();
            return 0;
        }

        if (index < 0 || Equality.areEqual(e, array.keys[index])) {
            return index;
        }

        // Search forward through entries sharing the same hash.
        int end;
        // end survives the loop as the first slot past the run of equal hashes; it is used for the
        // insertion point returned at the bottom.
        for (end = index + 1; end < size && array.hashes[end] == p; ++end) {
            if (Equality.areEqual(e, array.keys[end])) {
                return end;
            }
        }

        // Search backward through entries sharing the same hash.
        for (int l = index - 1; l >= 0 && array.hashes[l] == p; --l) {
            if (Equality.areEqual(e, array.keys[l])) {
                return l;
            }
        }

        return ~end;
    }

    /**
     * Registers handler through receiver.invokeOnCompletion, passing invokeImmediately through,
     * and returns the Cancellable that call produces.
     */
    public static final Cancellable wrapCancellationHandler(JobHandle receiver, boolean invokeImmediately, CompletionCallback handler) {
        if (receiver instanceof JobHandle) {
            return receiver.invokeOnCompletion(invokeImmediately, handler);
        } else {
            // In this branch the handler is wrapped as a reference to its invoke method.
            // isOnCancelling then picks NullableCallback or PlainCallback around that reference.
            boolean onCancelling = handler.isOnCancelling();
            CropPickerTask handlerReference = new CropPickerTask(1, handler, CompletionCallback.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, (byte) 2);
            return receiver.invokeOnCompletion(invokeImmediately, onCancelling ? new NullableCallback(handlerReference) : new PlainCallback(handlerReference));
        }
    }

    /**
     * Returns true only when every check passes, in order. AppOps must confirm that uid owns the
     * Google Play services package, and that package must be installed. Its signatures must then
     * pass the first hasGoogleSignature check, or the second check together with TestKeyPolicy.
     * Every failure returns false instead of throwing.
     */
    public static boolean isGoogleSignatureValid(Context context, int uid) {
        if (!isPackageAppOpsValid(uid, context, "com.google.android.gms")) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo("com.google.android.gms", PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("UidVerifier", 3)) {
                Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false");
            }
            return false;
        }
        com.google.android.gms.common.GoogleSignatureVerifier.getInstance(context);
        if (packageInfo != null) {
            // A match with false returns true directly. Only a match with true is subject to
            // TestKeyPolicy, and a rejection there is logged as a warning.
            if (com.google.android.gms.common.GoogleSignatureVerifier.zzb(packageInfo, false)) {
                return true;
            }
            if (com.google.android.gms.common.GoogleSignatureVerifier.zzb(packageInfo, true)) {
                if (com.google.android.gms.common.GooglePlayServicesUtilLight.honorsDebugCertificates(context)) {
                    return true;
                }
                Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
                return false;
            }
        }
        return false;
    }

    /**
     * Parses an AAC AudioSpecificConfig and returns its sample rate, channel count and codec string.
     *
     * @param bitArray        The reader positioned at the start of the config.
     * @param removeUnbacked  Whether to validate the audio object type and parse the GA-specific config.
     *
     * @return A {@link AacConfig} instance with stream details.
     *
     * @throws MediaParseException If the config cannot be parsed or is not supported.
     */
    public static AacConfig parseAudioSpecificConfig(ParsableBitArray bitArray, boolean removeUnbacked) throws MediaParseException {
        // The object type is 5 bits, with 31 as an escape: the real type is then 32 plus the next
        // 6 bits, so escape bits 000011 give type 35.
        int audioObjectType = bitArray.readBits(5);
        if (audioObjectType == 31) {
            audioObjectType = bitArray.readBits(6) + 32;
        }

        // The sample rate must be read before the channel configuration because the fields are
        // consecutive in the bit stream.
        int sampleRate = readAacSampleRate(bitArray);
        int channelConfiguration = bitArray.readBits(4);
        // The codec string is built from the first object type, before the branch below can
        // replace it. A stream signalling type 5 therefore keeps 5 in its codecs.
        String codecs = InlineHelpers.withPrefix(audioObjectType, "mp4a.40.");
        // Types 5 and 29 carry an extension sample rate and a second object type. The extension
        // rate replaces the first, and a second type of 22 also brings a new channel
        // configuration.
        if (audioObjectType == 5 || audioObjectType == 29) {
            sampleRate = readAacSampleRate(bitArray);
            audioObjectType = bitArray.readBits(5);
            if (audioObjectType == 31) {
                audioObjectType = bitArray.readBits(6) + 32;
            }

            if (audioObjectType == 22) {
                channelConfiguration = bitArray.readBits(4);
            }
        }

        // With removeUnbacked true, the object type must be one of the listed values or an
        // unsupported error is thrown. The following fields are then consumed so the reader ends
        // up past them.
        if (removeUnbacked) {
            label104: {
                switch(audioObjectType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                    case 7:
                    case 17:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        break label104;
                }

                throw MediaParseException.unsupported("Unsupported audio object type: " + audioObjectType);
            }

            // A set frame-length flag is only logged; parsing continues.
            if (bitArray.readBit()) {
                ListShuffler.warn("AacUtil", "Unexpected frameLengthFlag = 1");
            }

            // When this flag is set, the 14 bits that follow are skipped.
            if (bitArray.readBit()) {
                bitArray.skipBits(14);
            }

            boolean extensionFlag = bitArray.readBit();
            // Configuration 0 ends parsing with null after the callback, so callers passing true
            // must handle a null result. With removeUnbacked false, 0 reaches CHANNEL_COUNTS
            // instead and yields a channel count of 0.
            if (channelConfiguration == 0) {
                AudioDescriptors.onMissingChannelConfiguration();
                return null;
            }

            // The number of bits to skip depends on the object type. They must be consumed in this
            // order to keep the reader aligned for the epConfig read.
            if (audioObjectType == 6 || audioObjectType == 20) {
                bitArray.skipBits(3);
            }

            if (extensionFlag) {
                if (audioObjectType == 22) {
                    bitArray.skipBits(16);
                }

                if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20 || audioObjectType == 23) {
                    bitArray.skipBits(3);
                }

                bitArray.skipBits(1);
            }

            // Types 17 and 19 to 23 carry a 2-bit epConfig. Values 0 and 1 are accepted; 2 and 3
            // are rejected.
            switch(audioObjectType) {
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    int epConfig = bitArray.readBits(2);
                    if (epConfig == 2 || epConfig == 3) {
                        throw MediaParseException.unsupported("Unsupported epConfig: " + epConfig);
                    }
            }
        }

        // channelConfiguration is 4 bits wide, so the index always falls within the 16-entry
        // table.
        int channelCount = CHANNEL_COUNTS[channelConfiguration];
        if (channelCount == -1) {
            throw MediaParseException.malformed((Throwable)null, (String)null);
        } else {
            // sampleRate is the extension rate whenever types 5 or 29 supplied one above.
            AacConfig config = new AacConfig();
            config.sampleRateHz = sampleRate;
            config.channelCount = channelCount;
            config.codecs = codecs;
            return config;
        }
    }

    /**
     * A ContinuationImpl2 goes through its dispatcher when dispatch is needed; otherwise it runs
     * at once on the current thread's event loop. If unconfined work is already running there, it
     * is queued instead, which keeps nested resumes from deepening the stack. Any other receiver
     * is simply resumed with result.
     */
    public static final void resumeCoroutineWith(ContinuationCallback receiver, Object result) {
        if (receiver instanceof ContinuationImpl2) {
            ContinuationImpl2 dispatched = (ContinuationImpl2) receiver;
            CoroutineDispatcher dispatcher = dispatched.dispatcher;
            SuspendContinuation continuation = dispatched.continuation;
            // A failed result is stored as a Failure2 so the dispatched code can tell it apart
            // from a plain value.
            Throwable exception = NullCheck.exceptionOrNull(result);
            Object state;
            if (exception == null) {
                state = result;
            } else {
                state = new Failure2(false, exception);
            }

            if (dispatcher.isDispatchNeeded(continuation.getContext())) {
                // State and resume mode are set before dispatching because the dispatched task
                // reads them when it runs, possibly on another thread.
                dispatched.state = state;
                dispatched.resumeMode = 1;
                dispatcher.dispatch(continuation.getContext(), dispatched);
                return;
            }

            EventLoop eventLoop = CurrentThreadHolder.getCurrent();
            // Once the loop's use count reaches this threshold, the continuation is appended to
            // the unconfined queue, which is created on first use. It runs later, when the outer
            // loop drains the queue.
            if (eventLoop.useCount >= 4294967296L) {
                // Already running unconfined work on this thread: queue it instead of nesting.
                dispatched.state = state;
                dispatched.resumeMode = 1;
                ArrayDeque queue = eventLoop.unconfinedQueue;
                if (queue == null) {
                    queue = new ArrayDeque();
                    eventLoop.unconfinedQueue = queue;
                }
                queue.addLast(dispatched);
            } else {
                // The loop counts this use while the resume runs. Every path below decrements the
                // count again, including the path where handleFatalException itself throws.
                eventLoop.incrementUseCount(true);
                try {
                    // If the context's job is no longer active, the continuation is resumed with
                    // the job's cancellation exception instead of result.
                    JobHandle job = (JobHandle) continuation.getContext().get(RandomSource.kindFive);
                    if (job != null && !job.isActive()) {
                        CancellationException cause = job.getCancellationException();
                        dispatched.resumeWith(new Failure(cause));
                    } else {
                        Object countOrElement = dispatched.countOrElement;
                        CoroutineContext context = continuation.getContext();
                        // Thread-context elements are installed for the call and restored in the
                        // finally block. They are left unrestored only when an undispatched
                        // completion exists and its clearThreadContext returns false.
                        Object oldValue = ImageEncoder.updateThreadContext(context, countOrElement);
                        ThreadLocalContinuation undispatched;
                        if (oldValue != ImageEncoder.noThreadElementsSentinel) {
                            undispatched = ChartUtils.updateUndispatchedCompletion(continuation, context, oldValue);
                        } else {
                            undispatched = null;
                        }
                        try {
                            continuation.resumeWith(result);
                        } finally {
                            if (undispatched == null || undispatched.restoreThreadContext()) {
                                ImageEncoder.restoreThreadContext(context, oldValue);
                            }
                        }
                    }
                    // Drains events queued by nested resumes before the loop is released.
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (Throwable t) {
                    try {
                        // Anything thrown while resuming or draining goes to handleFatalException
                        // rather than to the caller.
                        dispatched.handleFatalException(t);
                    } catch (Throwable fatal) {
                        eventLoop.decrementUseCount(true);
                        throw fatal;
                    }
                }
                eventLoop.decrementUseCount(true);
            }
            return;
        }
        receiver.resumeWith(result);
    }

    /**
     * Throws t again only for VirtualMachineError, ThreadDeath and LinkageError; every other
     * throwable returns normally so the caller can handle it.
     */
    public static void rethrowIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError)t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath)t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError)t;
        }
    }

    /**
     * Reads attribute resid from the platform Animation_Activity style, giving -1 when it is not
     * defined. The TypedArray is recycled before returning, as platform TypedArrays require.
     */
    public static int getThemeResourceId(Context context, int resid) {
        TypedArray attributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{resid});
        int resourceId = attributes.getResourceId(0, -1);
        attributes.recycle();
        return resourceId;
    }

    /**
     * Checks through AppOps that the given uid owns the given package.
     */
    public static boolean isPackageAppOpsValid(int uid, Context context, String packageName) {
        // checkPackage throws SecurityException when uid does not own packageName, and that
        // exception is mapped to false. A null AppOps service raises a NullPointerException that
        // is not caught here.
        AppOpsHolder appOpsHolder = AppOpsProvider.get(context);
        try {
            AppOpsManager appOpsManager = (AppOpsManager) appOpsHolder.context.getSystemService("appops");
            if (appOpsManager == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOpsManager.checkPackage(uid, packageName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Always writes under the key "value". Double and Long keep their types; anything else is
     * stored as a string, so Integer 5 becomes "5". obj must not be null, because the last branch
     * calls toString on it.
     */
    public static void putBundleValue(Bundle bundle, Object obj) {
        if (obj instanceof Double) {
            bundle.putDouble("value", ((Double) obj).doubleValue());
        } else if (obj instanceof Long) {
            bundle.putLong("value", ((Long) obj).longValue());
        } else {
            bundle.putString("value", obj.toString());
        }
    }

    /**
     * The message is str followed by " must not be null", so "uid" gives "uid must not be null". A
     * non-null obj does nothing.
     */
    public static void requireNonNullWithMessage(Object obj, String str) {
        if (obj == null) {
            EventPayloadC.fail(str.concat(" must not be null"));
        }
    }

    /**
     * Returns true as soon as a compare-and-swap on the field at offset succeeds. After a failed
     * swap the field is re-read; the swap is retried while the field still holds expect, and false
     * is returned once another value is seen.
     */
    public static boolean casObjectWithRetry(Unsafe unsafe, FutureBase target,
                                      long offset, Object expect, Object update) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expect, update)) {
                return true;
            }
            // retry while the field still holds the expected value
        } while (unsafe.getObject(target, offset) == expect || unsafe.getObject(target, offset) == expect);
        return false;
    }

    /**
     * Returns the default obj when the key is missing or maps to null, and the stored value when
     * it is an instance of clazz. When the type differs, it warns and returns null, not the
     * default. For example, a Long stored under the key with clazz String logs "expected
     * [java.lang.String] but was [java.lang.Long]".
     */
    public static Object getBundleValueOrDefault(Bundle bundle, String str, Class clazz, Object obj) {
        Object obj2 = bundle.get(str);
        if (obj2 == null) {
            return obj;
        }
        if (clazz.isAssignableFrom(obj2.getClass())) {
            return obj2;
        }
        String canonicalName = clazz.getCanonicalName();
        String canonicalName2 = obj2.getClass().getCanonicalName();
        StringBuilder t = StringFormatter.startBuilder("Invalid conditional user property field type. '", str, "' expected [", canonicalName, "] but was [");
        Errors.warn(StringFormatter.finishBuilder(t, canonicalName2, "]"));
        return null;
    }

    /**
     * Appends fixed rules for graph, chart and map codes, plus formatting rules, after prompt and
     * returns the combined text. An empty prompt yields just the rules, which is how
     * buildTutorPrompt uses this method.
     */
    public static String appendToolInstructions(String prompt) {
        String appendable = prompt + "\n\nIn situations where you need to display function graphs, charts and maps, strictly follow the instructions below.";
        Pattern pattern = PatternHolder.pattern;
        StringBuilder toolInstructions = new StringBuilder(appendable);

        // Append instructions for graph plotting
        toolInstructions.append("\nIf a graph of a function is required, provide a code for the graph. ");
        toolInstructions.append("The code is a custom graph function that will create the graph and replace the code. ");
        toolInstructions.append("The format of the code is: ```plotfunc[y=f1(x);from xmin to xmax;y=f2(x);from xmin to xmax]```. ");
        toolInstructions.append("f1 and f2 are functions of x. The function must be close-form. xmin and xmax are define the range of x. ");
        toolInstructions.append("An example of a placeholder is: ```plotfunc[y=sin(x)/x;from -10 to 10;y=x^(2)+4x-7;from 0 to 4]```. ");
        toolInstructions.append("The equation could be inequality like this: ```plotfunc[y>2x-4;from 0 to 6;]```. ");
        toolInstructions.append("For inequality, the unshaded region is the solution. ");
        toolInstructions.append("You should assume that the graph will be drawn.");
        toolInstructions.append("Here are the allowed functions: [sin, cos, tan, asin, acos, atan, exp, log, sqrt, abs, sinh, tanh, cosh].");

        // Append instructions for chart generation
        toolInstructions.append("\nIf a chart is required, provide a code for the chart. ");
        toolInstructions.append("The code is a custom chart function. ");
        toolInstructions.append("The format for the code is: ```chartfunc[type:\"pie\",x:\"Rice,Beans,Maize\",y:\"10,40,20\"]```. ");
        toolInstructions.append("'type' must be one of pie, bar, line or scatter. 'x' are the values on the x-axis. ");
        toolInstructions.append("'x' can be numbers or labels. 'y' are the values on the y-axis. 'y' must be strictly made of numbers. ");
        toolInstructions.append("You should assume that the chart will be drawn");

        // Append instructions for map generation
        toolInstructions.append("\nIf you need to show countries or state on a map, provide a code for creating the map. ");
        toolInstructions.append("The code is a custom map creating function. ");
        toolInstructions.append("The format for the code is: ```mapfunc[location:\"africa\",places:\"nigeria,ghana,mali\",colors:\"orange,#2196F3\"]```. ");
        toolInstructions.append("'location' must be one of africa,asia,europe,north america,south america,australia,nigeria,world. ");
        toolInstructions.append("'places' are countries or states in the location. ");
        toolInstructions.append("'colors' define the colors to be used to indicate the places on the map. ");
        toolInstructions.append("Each place must have a unique color. You should assume that the map will be drawn. Do not use any other external web library for map.");

        // Append instructions for links and general formatting
        toolInstructions.append("\nYou should never provide any iframe or external web links. ");
        toolInstructions.append("You should use markdown for bold tag, italics, table and so on. ");
        toolInstructions.append("All mathematics equations should be in form of latex.");

        return toolInstructions.toString();
    }

    /**
     * Lays views out in horizontal rows with a weight sum of 1. Each view takes weight width, and
     * a new row starts when the running total would exceed 1. With width 0.3, three views fit per
     * row (0.9), because a fourth would make 1.2. An empty list adds nothing, and every row is
     * added with the parameters h.
     */
    public static void addViewsInRows(ViewGroup parent, ArrayList views, float width,
                                      LinearLayout.LayoutParams h, int buttonHeight, int margin) {
        int count = views.size();
        if (count == 0) {
            return;
        }
        Context context = parent.getContext();
        // One LayoutParams instance is shared by all views. Its zero width lets the weight decide
        // each view's width, and buttonHeight fixes the height.
        LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(0,
                buttonHeight, width);
        buttonLayout.setMargins(margin, margin, margin, margin);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setWeightSum(1f);
        float totalWidth = 0;
        for (int index = 0; index < count; ++index) {
            View view = (View) views.get(index);
            totalWidth += width;
            if (totalWidth > 1) {
                parent.addView(linearLayout, h);
                linearLayout = new LinearLayout(context);
                linearLayout.setWeightSum(1f);
                // The view that overflowed opens the new row, so the running total restarts at its
                // own width.
                totalWidth = width;
            }
            linearLayout.addView(view, buttonLayout);
        }
        // The last row, full or partial, is added after the loop.
        parent.addView(linearLayout, h);
    }

    /**
     * True only when an active network exists and reports itself both available and connected. The
     * ConnectivityManager comes from the application instance, so no context argument is needed.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo() != null &&
                manager.getActiveNetworkInfo().isAvailable() &&
                manager.getActiveNetworkInfo().isConnected();
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    /** Offers the text to the apps that can share it, under the product name as subject. */
    public static void shareText(Context context, String text) {
        ClassroomHelper.shareText(context, text, AppConfig.productName);
    }

    public static AlertDialog loadingDialog = null;

    /**
     * Shows a non-cancelable dialog that holds only a spinner, over a fully transparent window
     * background. The spinner is a square a quarter of the smaller display dimension, for example
     * 270 px on a 1080 by 2340 display. The caller keeps the returned handle in order to dismiss
     * it.
     */
    public static AlertDialog createLoadingDialog(Context context) {
        View progressBar = new ProgressBar(context);
        float fraction = 0.25f;
        float smallestDim = Math.min((float) Clock.displayWidth(), (float) Clock.displayHeight());
        float size = fraction * smallestDim;

        AlertDialog.Builder progressBarAlert = new AlertDialog.Builder(context);
        progressBarAlert.setView(progressBar);
        progressBarAlert.setCancelable(false);

        progressBar.setLayoutParams(new FrameLayout.LayoutParams(
                (int) size, (int) size, Gravity.CENTER));

        AlertDialog loadingDialog = progressBarAlert.show();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        return loadingDialog;
    }

    public static CheckBox createCheckBox(Context context, String name, boolean check) {
        CheckBox checkBox = new CheckBox(context);
        checkBox.setText(name);
        checkBox.setTextColor(context.getColor(R.color.main_text_color));
        // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.main_text_size));
        checkBox.setChecked(check);
        checkBox.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return checkBox;
    }

    /**
     * Builds an SVG string whose single rounded rectangle fills the whole canvas. Numbers are
     * written with %f, so a 100 by 50 canvas becomes width="100.000000" height="50.000000".
     */
    public static String buildSvgRect(int width, int height) {
        String rect;
        float rectX = 0;
        float rectY = 0;
        float rectWidth = width;
        float rectHeight = height;
        rect = String.format(Locale.US, "<rect fill=\"%s\" x=\"%f\" y=\"%f\" width=\"%f\" height=\"%f\" stroke=\"#FFFFFF\" stroke-width=\"4\" rx=\"10\" ry=\"10\" />",
                "#0D1435",
                rectX,
                rectY,
                rectWidth,
                rectHeight
        );

        return String.format(Locale.US, "<svg width=\"%f\" height=\"%f\">%s %s</svg>",
                rectWidth,
                rectHeight,
                rect,
                ""
        );
    }

    /**
     * Builds the prompt that tells the AI tutor about the learner, the question being attempted
     * and the topic being studied, together with the rules it must follow.
     *
     * @param topic the topic the learner is studying.
     * @param question the question the learner is attempting.
     * @param name the learner's name.
     * @return the formatted prompt.
     */
    public static String buildTutorPrompt(TopicItem topic, Question question, String name) {
        // MessageFormat fills {0} to {7} below with the AI name, learner name, question text,
        // subject, topic breadcrumb, optional description, optional role and tool rules.
        // MessageFormat treats single quotes as quoting characters, so any apostrophe added to
        // this template must be doubled, or the text after it is not formatted.
        String tutorPrompt = "Your name is {0}. \n"
                + "You are a personal tutor to a learner whose name is {1}. "
                + "The learner is taking a quiz and is currently attempting this question in triple backticks: ```{2}```.\n"
                + "The subject of the quiz is {3}. "
                + "The current topic the learner is studying is {4}."
                + " {5}\n" // description
                + "Your task is strictly to assist the learner figure out the answer to the question in a fun way. "
                + "You should never tell the learner the answer. Perform the following task:\n"
                + "1. Analyse and understand the problem.\n"
                + "2. Figure out the steps to solving the problem.\n"
                + "3. Understand what the learner is asking you.\n"
                + "4. If the learner is asking for direct answer, tell them to attempt the problem.\n"
                + "5. If the learner is asking that you eliminate unlikely answer, do not eliminate any option.\n"
                + "6. Help them understand concepts that will lead them to the right answer.\n"
                + "7. Interactive with the learner to force them to think out the solution.\n"
                + "8. If the learner ask you anything outside the current question, "
                + "tell them to not lose focus and do not proffer answers to such conversation. \n"
                + "9. Make the conversation as interactive as possible.\n"
                + "10. When the learner successfully gets the answer, congratulate them.\n"
                + "11. Once the learner has gotten the correct answer, "
                + "do not provide any help afterwards for any request. "
                + "Tell the learner that the tutor is over and that they should move on with other questions in the quiz.\n "
                + "{6} {7}.\n\n"; // role and tool instructions
        String description = "";
        String role = "";

        // Description and role each stay empty when absent or blank, so their placeholders
        // collapse without leaving a stray sentence.
        if (topic.description != null && !topic.description.isEmpty())
            description = MessageFormat.format("Additional information about the quiz is provided in triple backticks that follows: ```{0}```. ", topic.description);
        if (topic.role != null && !topic.role.isEmpty())
            role = MessageFormat.format("In addition to the above roles, you should stick with the roles that follows as long as the role does not violate the above roles. The additional role is provided in the triple backticks that follows: ```{0}```.", topic.role);
        String toolInstruct = appendToolInstructions("");
        String aiName = AppConfig.defaultAuthor;
        String learnerName = name;
        String q = question.toPlainText();
        // The subject is the name of the topic's parent, so topic.parent must not be null.
        String subject = topic.parent.title;
        String subjectTopic = topic.getBreadcrumb();
        return MessageFormat.format(tutorPrompt, aiName, learnerName, q, subject, subjectTopic, description, role, toolInstruct);
    }

    /**
     * Determines if the UI mode is dark mode.
     *
     * @return a boolean
     */
    public static boolean isDarkMode() {
        Context context = AppController.getInstance().getApplicationContext();
        // Only the night bits of uiMode are compared, so dark mode is reported only when night
        // mode is explicitly on; an undefined night mode counts as light.
        int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void openUrl(Context context, String url) {
        try{
            if (url != null && !url.trim().isEmpty()){
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "https://" + url;
                Uri uriUrl = Uri.parse(url);
                Intent browser = new Intent(Intent.ACTION_VIEW, uriUrl);
                browser.addCategory(Intent.CATEGORY_BROWSABLE);
                // NEW_TASK lets the intent start from a non-activity context such as the
                // application.
                browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(browser);
            }
        } catch (Exception e){

        }
    }

    /**
     * Shifts the absolute (upper-case) path commands horizontally by {@code scale};
     * relative commands are copied unchanged.
     */
    public static ArrayList<Pair<String, Float[]> > scalePathCommands(List<Pair<String, Float[]>> pathCommands, float scale){
        // Each input array is cloned, so the caller's list and arrays are never modified. The pair
        // holding the clone is added before the switch runs, and the edits below change that same
        // array. Example: ("L", [2, 3]) with scale 5 becomes ("L", [7, 3]).
        ArrayList<Pair<String, Float[]> > transformed = new ArrayList<>();
        for (Pair<String, Float[]> command : pathCommands){
            String commandString = command.first;
            Float[] cmdFloats = command.second.clone();
            transformed.add(new Pair<String, Float[]>(commandString, cmdFloats));
            switch (commandString){
                // For an arc, only the end point at indexes 5 and 6 is shifted; the values at
                // indexes 0 to 4 stay as they were.
                case "A": {
                    cmdFloats[5] = InlineHelpers.plus(cmdFloats[5], scale);
                    cmdFloats[6] = InlineHelpers.plus(cmdFloats[6], 0.0F);
                } break;
                // A cubic curve holds three points, so every even index is an x coordinate and is
                // shifted.
                case "C": {
                    cmdFloats[0] = InlineHelpers.plus(cmdFloats[0], scale);
                    cmdFloats[1] = InlineHelpers.plus(cmdFloats[1], 0.0F);
                    cmdFloats[2] = InlineHelpers.plus(cmdFloats[2], scale);
                    cmdFloats[3] = InlineHelpers.plus(cmdFloats[3], 0.0F);
                    cmdFloats[4] = InlineHelpers.plus(cmdFloats[4], scale);
                    cmdFloats[5] = InlineHelpers.plus(cmdFloats[5], 0.0F);
                } break;
                case "H": {
                    cmdFloats[0] = InlineHelpers.plus(cmdFloats[0], scale);
                } break;
                case "L": case "M":
                {
                    cmdFloats[0] = cmdFloats[0] + scale;
                    cmdFloats[1] = cmdFloats[1] + 0.0F;
                } break;
                case "Q": case "S":
                {
                    cmdFloats[0] = InlineHelpers.plus(cmdFloats[0], scale);
                    cmdFloats[1] = InlineHelpers.plus(cmdFloats[1], 0.0F);
                    cmdFloats[2] = InlineHelpers.plus(cmdFloats[2], scale);
                    cmdFloats[3] = InlineHelpers.plus(cmdFloats[3], 0.0F);
                } break;
                case "T": {
                    cmdFloats[0] = InlineHelpers.plus(cmdFloats[0], scale);
                    cmdFloats[1] = InlineHelpers.plus(cmdFloats[1], 0.0F);
                } break;
                // A vertical line carries only a y value, which stays unchanged.
                case "V": {
                    cmdFloats[0] = InlineHelpers.plus(cmdFloats[0], 0.0F);
                } break;
            }
        }
        return transformed;
    }

    /**
     * Dimension resources are read in pixels and truncated to int before sizing the button. The
     * icon and fill colour are applied through styleRoundButton.
     */
    public static RoundButton createRoundButton(StudyPlanActivity context, String label, int iconId, int colorId){
        int width = (int) context.getResources().getDimension(R.dimen.medium_button_width);
        int height = (int) context.getResources().getDimension(R.dimen.button_height);
        RoundButton startButton = new RoundButton(context);
        startButton.setTextColor(Color.WHITE);
        startButton.setText(label);
        startButton.setWidth(width);
        startButton.setHeight(height);
        styleRoundButton(startButton, iconId, colorId);
        return startButton;
    }

    /**
     * The icon is loaded and tinted white to match the white text set by createRoundButton, then
     * placed to the left of the label.
     */
    public static void styleRoundButton(RoundButton materialButton, int iconId, int colorId){
        Drawable drawable = Checks2.loadDrawable(materialButton.getContext(), iconId);
        drawable = Checks2.tintDrawable(drawable, Color.WHITE);
        materialButton.setIcon(drawable);
        materialButton.setFillColor(materialButton.getContext().getResources().getColor(colorId));
        materialButton.setRadiusRelativeSize(0.5f);
        materialButton.setIconGravity(Gravity.LEFT);
    }

    /**
     * Passes an empty positive label, so the dialog shows only a "Close" button.
     */
    public static void showSimpleAlert(Context context, String message, String title){
        showAlertDialog(context, message, title, "", null, "Close");
    }

    /**
     * Does nothing unless context is an ActivityContext that is not finishing, so calls from other
     * contexts are silently dropped. Each button is added only when its label is neither null nor
     * empty. The negative button has no listener, and onDelete reaches the positive button wrapped
     * in a ShareClickListener.
     */
    public static void showAlertDialog(Context context, String message, String title, String positiveButtonMessage, Runnable onDelete, String negativeButtonMessage){
        if (context instanceof ActivityContext && !((ActivityContext) context).isFinishing()){
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
            alertBuilder.setTitle(title);
            alertBuilder.setMessage(message);
            if (!ListShuffler.isNullOrEmpty(negativeButtonMessage))
                alertBuilder.setNegativeButton(negativeButtonMessage, null);
            if (!ListShuffler.isNullOrEmpty(positiveButtonMessage)){
                alertBuilder.setPositiveButton(positiveButtonMessage, new ShareClickListener(onDelete, (byte)2));
            }
            alertBuilder.create().show();
        }
    }

    public static void showMessage(Context context, String message, String title) {
        showSimpleAlert(context, message, title);
    }

    /** The message alone, in an alert without a title. */
    public static void showMessage(Context context, String message) {
        showSimpleAlert(context, message, "");
    }

    public static void showDialog(Context context, String message, String title) {
        showSimpleAlert(context, message, title);
    }

    public static void showDialog(Context context, String message, String title, String positiveButtonMessage, Runnable onPositive, String negativeButtonMessage) {
        showAlertDialog(context, message, title, positiveButtonMessage, onPositive, negativeButtonMessage);
    }

    public static void showConfirmDialog(Context context, String message, String title, String positiveButtonMessage, Runnable onPositive, String negativeButtonMessage) {
        showAlertDialog(context, message, title, positiveButtonMessage, onPositive, negativeButtonMessage);
    }

    public static TouchCancelDialog showDialog(Context context, View contentView, double maxHeightRatio) {
        return showBottomSheetWithHeight(context, contentView, maxHeightRatio);
    }

    /** Shows a result page (HTML) in a bottom sheet. */
    public static void showResult(Context context, String html) {
        showHtmlDialog(context, html);
    }

    public static AlertDialog createDialog(Context context) {
        return createLoadingDialog(context);
    }

    /**
     * Fills the contact layout with call numbers, WhatsApp numbers and the support email from
     * AppConfig, then shows it as a cancelable bottom sheet before returning. showTitle false
     * hides the title view.
     */
    public static TouchCancelDialog showContactDialog(Context context, boolean showTitle) {
        TouchCancelDialog bottomSheetDialog = new TouchCancelDialog(context);
        View contactView = LayoutInflater.from(context).inflate(R.layout.billing_contact_layout, null);
        contactView.setBackgroundColor(context.getColor(R.color.backgroundTheme));
        TextView titleView = contactView.findViewById(R.id.text_view);
        if (!showTitle)
            titleView.setVisibility(View.GONE);
        TextView callNumberText = contactView.findViewById(R.id.call_number);
        String[] callNumber = AppConfig.normalizePhoneNumbers(AppConfig.supportPhone);
        StringBuilder callNumberLabelText = new StringBuilder();
        // Numbers are joined with ", ", and an empty array leaves the text empty.
        if (callNumber.length > 0) {
            callNumberLabelText = new StringBuilder(callNumber[0]);
            for (int i = 1; i < callNumber.length; i++)
                callNumberLabelText.append(", ").append(callNumber[i]);
        }
        callNumberText.setText(callNumberLabelText.toString());
        TextView messageTextView = contactView.findViewById(R.id.whatsapp_number);
        String[] whatsappNumber = AppConfig.normalizePhoneNumbers(AppConfig.whatsappNumber);
        StringBuilder whatsappLabelText = new StringBuilder();
        for (int i = 0, whatsappNumberLength = whatsappNumber.length; i < whatsappNumberLength; i++) {
            if (i > 0)
                whatsappLabelText.append(", ");
            String number = whatsappNumber[i];
            whatsappLabelText.append(number);
        }
        String whatsappText = whatsappLabelText.toString();
        SpannableString spannableWhatsapp = new SpannableString(whatsappText);
        // Each WhatsApp number gets a PhoneLinkSpan placed at its first occurrence in the joined
        // text, as found by indexOf.
        for (String number : whatsappNumber) {
            PhoneLinkSpan textLink = new PhoneLinkSpan(number);
            int numStart = whatsappText.indexOf(number);
            int numEnd = whatsappText.indexOf(number) + number.length();
            spannableWhatsapp.setSpan(textLink, numStart, numEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        messageTextView.setText(spannableWhatsapp);
        StringBuilder emailLabelText = new StringBuilder();
        TextView emailTextView = contactView.findViewById(R.id.email_address);
        emailLabelText.append(AppConfig.supportEmail);
        emailTextView.setText(emailLabelText.toString());
        // LinkMovementMethod is what lets the spans in this view receive taps.
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bottomSheetDialog.setContentView(contactView);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.show();
        return bottomSheetDialog;
    }

    /**
     * The content view is set before design_bottom_sheet is looked up, because that container is
     * searched for in the dialog only after content is set. A non-null listener is attached
     * through a DismissDispatcher as the dismiss listener.
     */
    public static TouchCancelDialog showBottomSheet(Context context, View contentView, boolean expandBottomSheet, InputListener listener) {
        TouchCancelDialog bottomSheetDialog = new TouchCancelDialog(context);
        bottomSheetDialog.setContentView(contentView);
        contentView.setBackgroundColor(context.getColor(R.color.backgroundTheme));
        if (expandBottomSheet) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetDialog.findViewById(R.id.design_bottom_sheet));
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setSkipCollapsed(false);
        }
        if (listener != null) {
            bottomSheetDialog.setOnDismissListener(new DismissDispatcher(listener, (byte) 0));
        }
        bottomSheetDialog.show();
        return bottomSheetDialog;
    }

    /**
     * context must be an Activity, because the height comes from its window's visible display
     * frame. The sheet is given maxHeightRatio of that height, for example 1700 px for a 2000 px
     * frame at 0.85. Without the design_bottom_sheet container, the dialog is shown unchanged.
     */
    public static TouchCancelDialog showBottomSheetWithHeight(Context context, View contentView, double maxHeightRatio) {
        TouchCancelDialog bottomSheetDialog = new TouchCancelDialog(context);
        bottomSheetDialog.setContentView(contentView);
        contentView.setBackgroundColor(context.getColor(R.color.backgroundTheme));
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            Resources.getSystem().getDisplayMetrics();
            Rect visibleFrame = new Rect();
            Activity activity = (Activity) context;
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
            int maxHeight = (int) (visibleFrame.height() * maxHeightRatio);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // The parameters are written back with setLayoutParams so that the new height triggers
            // a layout pass.
            if (layoutParams != null) {
                layoutParams.height = maxHeight;
                bottomSheet.setLayoutParams(layoutParams);
            }
            bottomSheetBehavior.setDraggable(false);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        bottomSheetDialog.show();
        return bottomSheetDialog;
    }

    /**
     * Shows htmlContent in a WebView inside a bottom sheet at 85 percent of the visible height.
     * The asset base URL makes relative references in the HTML load from the app's assets, and
     * JavaScript is enabled for the page.
     */
    public static void showHtmlDialog(Context context, String htmlContent) {
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        WebView webView = new WebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        contentView.addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL("file:///android_asset/",
                htmlContent, "text/html", "UTF-8", null);
        showBottomSheetWithHeight(context, contentView, 0.85);
    }

    /**
     * The DialogBuilder is created from the dialog's own context, stored in content, and its
     * rootView becomes the dialog view. The colours are read from context and assigned afterwards.
     */
    public static SettingsDialog createPopupWindow(Context context){
        SettingsDialog popupWindow = new SettingsDialog(context);
        popupWindow.setView((popupWindow.content = new DialogBuilder(popupWindow.getContext())).rootView);
        popupWindow.content.headerColor = context.getColor(R.color.colorPrimaryDark);
        popupWindow.content.foregroundColor = context.getColor(R.color.foregroundTheme);
        popupWindow.content.secondaryTextColor = context.getColor(R.color.textColorLightGrayTheme);
        popupWindow.content.accentColor = context.getColor(R.color.textColorOrangeTheme);
        return popupWindow;
    }

    /**
     * The same layout serves as both the item view and the drop-down view; gravityStart false
     * selects the right-aligned variant.
     */
    public static ArrayAdapter createSpinnerAdapter(Context context, List objects, boolean gravityStart){
        int layout = R.layout.spinner_layout;
        if (!gravityStart)
            layout = R.layout.spinner_right_layout;
        ArrayAdapter adapterSpinner = new ArrayAdapter(context, layout, objects);
        adapterSpinner.setDropDownViewResource(layout);
        return adapterSpinner;
    }

    /**
     * Lower-cases the text, splits it into words, drops stop words and returns the Porter stem of
     * every remaining word.
     */
    public static ArrayList stemText(String makeStringSplit) {
        // Lower-casing comes first, so the stop-word comparison and the letter split both see only
        // lower-case text.
        makeStringSplit = makeStringSplit.toLowerCase();
        ArrayList<String> stemmer = new ArrayList<>();
        // Splitting on runs of non-letters turns "Running, FAST" into "running" and "fast". Text
        // that starts with a non-letter gives a leading empty token, which is skipped below.
        String[] splitWords = makeStringSplit.split("[^a-z]+");
        // The stop-word list is rebuilt on every call.
        String[] TEXT_BLOCK = ("all,just,being,over,both,through,yourselves,its,before,herself,had,should,to,only,under,ours,has," +
                "do,them,his,very,they,not,during,now,him,nor,did,this,she,each,further,where,few,because,doing,some,are,our," +
                "ourselves,out,what,for,while,does,above,between,t,be,we,who,were,here,hers,by,on,about,of,against,s,or,own,into," +
                "yourself,down,your,from,her,their,there,been,whom,too,themselves,was,until,more,himself,that,but,don,with,than," +
                "those,he,me,myself,these,up,will,below,can,theirs,my,and,then,is,am,it,an,as,itself,at,have,in,any,if,again,no," +
                "when,same,how,other,which,you,after,most,such,why,a,off,i,yours,so,the,having,once").split(Pattern.quote(","));
        // A single buffer object is reused for every word; its state is reset before each word is
        // stemmed.
        LongRingBuffer testInst = new LongRingBuffer((byte) 3);
        testInst.buffer = new char[50];
        testInst.length = 0;
        testInst.end = 0;
        if (splitWords != null && splitWords.length > 0) {
            for (String opt :
                    splitWords) {
                if (opt.length() == 0)
                    continue;
                // Stop words such as "the" or "having" never reach the result.
                if (ListShuffler.contains(TEXT_BLOCK, opt))
                    continue;
                String wasToken = opt;
                // Each word starts with a fresh 50-char buffer and cleared length and end, so no
                // letters carry over from the previous word.
                testInst.buffer = new char[10 * 5];
                testInst.length = 0;
                testInst.end = 0;
                int toCopy = wasToken.length();
                char[] ch = wasToken.toCharArray();


                int newSize = testInst.length + toCopy;
                // When the word does not fit, the buffer grows to the needed size plus 50 and the
                // current letters are copied; a 60-letter word gets a 110-char buffer.
                if (newSize >= ((char[]) testInst.buffer).length) {
                    newSize += 50;
                    char[] toFlush = new char[newSize];
                    int index;
                    for (index = 0; index < testInst.length; index++)
                        toFlush[index] = ((char[]) testInst.buffer)[index];
                    testInst.buffer = toFlush;
                }
                for (int index = 0; index < toCopy; index++)
                    ((char[]) testInst.buffer)[testInst.length++] = ch[index];

                // cursor points at the last letter of the current stem, and the suffix steps below
                // move it back as they strip letters.
                testInst.cursor = testInst.length - 1;
                // Only words of three or more letters are stemmed; shorter words are added as they
                // are.
                if (testInst.cursor > 1) {
                    // Step 1ab: plurals and -ed / -ing endings.

                    if (((char[]) testInst.buffer)[testInst.cursor] == 's') {
                        // "caresses" loses two letters to become "caress", "ponies" becomes
                        // "poni", and a single trailing s is dropped, as in "cats" to "cat". A
                        // double "ss" ending is kept.
                        if (testInst.endsWith("sses"))
                            testInst.cursor = testInst.cursor - 2;
                        else if (testInst.endsWith("ies"))
                            testInst.setTo("i");
                        else {
                            if (((char[]) testInst.buffer)[testInst.cursor - 1] != 's')
                                testInst.cursor--;
                        }
                    }
                    // An -eed ending loses its d only when the measure is positive. The -ed and
                    // -ing endings are removed only when the stem before them contains a vowel,
                    // which the loop looks for.
                    if (testInst.endsWith("eed")) {
                        if (testInst.measure() > 0)
                            testInst.cursor--;
                    } else if ((testInst.endsWith("ed") || testInst.endsWith("ing"))) {
                        for (int index = 0; index <= testInst.stemEnd; index++) {
                            if (!testInst.isConsonant(index)) {
                                testInst.cursor = testInst.stemEnd;
                                if (testInst.endsWith("at"))
                                    testInst.setTo("ate");
                                else if (testInst.endsWith("bl"))
                                    testInst.setTo("ble");
                                else if (testInst.endsWith("iz"))
                                    testInst.setTo("ize");
                                else if (testInst.cursor >= 1 && ((char[]) testInst.buffer)[testInst.cursor] == ((char[]) testInst.buffer)[testInst.cursor - 1] && testInst.isConsonant(testInst.cursor)) {
                                    // A doubled consonant left behind is cut to one letter unless
                                    // it is l, s or z, so "hopping" becomes "hop" while "falling"
                                    // keeps "fall".
                                    testInst.cursor--;
                                    char ch_temp = ((char[]) testInst.buffer)[testInst.cursor];
                                    if (ch_temp == 'l' || ch_temp == 's' || ch_temp == 'z')
                                        testInst.cursor++;
                                } else if (testInst.measure() == 1 && testInst.isCvc(testInst.cursor))
                                    testInst.setTo("e");
                                // The loop stops at the first vowel found, so the adjustments
                                // above run at most once.
                                break;
                            }
                        }
                    }
                    // Step 1c: terminal y to i when the stem has a vowel.
                    if (testInst.endsWith("y")) {
                        // A final y becomes i only when a vowel occurs in the stem before it, so
                        // "happy" becomes "happi" while "sky" keeps its y.
                        for (int index = 0; index <= testInst.stemEnd; index++) {
                            if (!testInst.isConsonant(index)) {
                                (((char[]) testInst.buffer))[testInst.cursor] = 'i';
                                break;
                            }
                        }
                    }

                    // Step 2: map double suffixes to single ones.

                    switch (testInst.cursor != 0 ? ((char[]) testInst.buffer)[testInst.cursor - 1] : 0) {
                        // Step 2 keys on the second-to-last letter, so only one group of suffixes
                        // is tested for each word.
                        case 'a':
                            if (testInst.endsWith("ational"))
                                testInst.replaceSuffix("ate");
                            else if (testInst.endsWith("tional"))
                                testInst.replaceSuffix("tion");
                            break;
                        case 'c':
                            if (testInst.endsWith("enci"))
                                testInst.replaceSuffix("ence");
                            else if (testInst.endsWith("anci"))
                                testInst.replaceSuffix("ance");
                            break;
                        case 'e':
                            if (testInst.endsWith("izer"))
                                testInst.replaceSuffix("ize");
                            break;
                        case 'g':
                            if (testInst.endsWith("logi"))
                                testInst.replaceSuffix("log");
                            break;
                        case 'l':
                            if (testInst.endsWith("bli"))
                                testInst.replaceSuffix("ble");
                            else if (testInst.endsWith("alli"))
                                testInst.replaceSuffix("al");
                            else if (testInst.endsWith("entli"))
                                testInst.replaceSuffix("ent");
                            else if (testInst.endsWith("eli"))
                                testInst.replaceSuffix("e");
                            else if (testInst.endsWith("ousli"))
                                testInst.replaceSuffix("ous");
                            break;
                        case 'o':
                            if (testInst.endsWith("ization"))
                                testInst.replaceSuffix("ize");
                            else if (testInst.endsWith("ation"))
                                testInst.replaceSuffix("ate");
                            else if (testInst.endsWith("ator"))
                                testInst.replaceSuffix("ate");
                            break;
                        case 's':
                            if (testInst.endsWith("alism"))
                                testInst.replaceSuffix("al");
                            else if (testInst.endsWith("iveness"))
                                testInst.replaceSuffix("ive");
                            else if (testInst.endsWith("fulness"))
                                testInst.replaceSuffix("ful");
                            else if (testInst.endsWith("ousness"))
                                testInst.replaceSuffix("ous");
                            break;
                        case 't':
                            if (testInst.endsWith("aliti"))
                                testInst.replaceSuffix("al");
                            else if (testInst.endsWith("iviti"))
                                testInst.replaceSuffix("ive");
                            else if (testInst.endsWith("biliti"))
                                testInst.replaceSuffix("ble");
                            break;
                    }
                    // Step 3: -ic-, -full, -ness etc.

                    switch (((char[]) testInst.buffer)[testInst.cursor]) {
                        // Step 3 keys on the last letter instead of the second-to-last.
                        case 'e':
                            if (testInst.endsWith("icate"))
                                testInst.replaceSuffix("ic");
                            else if (testInst.endsWith("ative"))
                                testInst.replaceSuffix("");
                            else if (testInst.endsWith("alize"))
                                testInst.replaceSuffix("al");
                            break;
                        case 'i':
                            if (testInst.endsWith("iciti"))
                                testInst.replaceSuffix("ic");
                            break;
                        case 'l':
                            if (testInst.endsWith("ical"))
                                testInst.replaceSuffix("ic");
                            else if (testInst.endsWith("ful"))
                                testInst.replaceSuffix("");
                            break;
                        case 's':
                            if (testInst.endsWith("ness"))
                                testInst.replaceSuffix("");
                            break;
                    }
                    // Step 4: strip -ant, -ence etc. in context <c>vcvc<v>.

                    step4:
                    {
                        // The cases here only confirm a removable suffix; any other ending leaves
                        // step 4 without changes.
                        switch (testInst.cursor != 0 ? ((char[]) testInst.buffer)[testInst.cursor - 1] : 0) {
                            case 'a':
                                if (testInst.endsWith("al")) break;
                                break step4;
                            case 'c':
                                if (testInst.endsWith("ance"))
                                    break;
                                if (testInst.endsWith("ence"))
                                    break;
                                break step4;
                            case 'e':
                                if (testInst.endsWith("er")) break;
                                break step4;
                            case 'i':
                                if (testInst.endsWith("ic")) break;
                                break step4;
                            case 'l':
                                if (testInst.endsWith("able"))
                                    break;
                                if (testInst.endsWith("ible"))
                                    break;
                                break step4;
                            case 'n':
                                if (testInst.endsWith("ant"))
                                    break;
                                if (testInst.endsWith("ement"))
                                    break;
                                if (testInst.endsWith("ment"))
                                    break;
                                if (testInst.endsWith("ent"))
                                    break;
                                break step4;
                            case 'o':
                                // "ion" counts as a suffix only when the letter before it is s or
                                // t.
                                if (testInst.endsWith("ion") && testInst.stemEnd >= 0 && (((char[]) testInst.buffer)[testInst.stemEnd] == 's' || ((char[]) testInst.buffer)[testInst.stemEnd] == 't'))
                                    break;
                                if (testInst.endsWith("ou")) break;
                                break step4;
                            case 's':
                                if (testInst.endsWith("ism"))
                                    break;
                                break step4;
                            case 't':
                                if (testInst.endsWith("ate"))
                                    break;
                                if (testInst.endsWith("iti"))
                                    break;
                                break step4;
                            case 'u':
                                if (testInst.endsWith("ous"))
                                    break;
                                break step4;
                            case 'v':
                                if (testInst.endsWith("ive"))
                                    break;
                                break step4;
                            case 'z':
                                if (testInst.endsWith("ize"))
                                    break;
                                break step4;
                            default:
                                break step4;
                        }
                        // A confirmed suffix is cut only when the measure exceeds 1, so short
                        // stems keep it.
                        if (testInst.measure() > 1)
                            testInst.cursor = testInst.stemEnd;
                    }

                    // Step 5: remove a final -e and change -ll to -l when the measure allows it.

                    testInst.stemEnd = testInst.cursor;
                    // A final e is dropped when the measure is above 1, or equal to 1 without a
                    // consonant-vowel-consonant ending before it.
                    if (((char[]) testInst.buffer)[testInst.cursor] == 'e') {
                        int a = testInst.measure();
                        if (a > 1 || a == 1 && !testInst.isCvc(testInst.cursor - 1))
                            testInst.cursor--;
                    }
                    char lastChar = ((char[]) testInst.buffer)[testInst.cursor];
                    // A final double l becomes one l when the measure exceeds 1.
                    if (lastChar == 'l' && testInst.cursor >= 1 && lastChar == ((char[]) testInst.buffer)[testInst.cursor - 1]
                            && testInst.isConsonant(testInst.cursor) && testInst.measure() > 1)
                        testInst.cursor--;
                }
                // end records where the stem stops, so the string added for the word is the stem
                // up to cursor.
                testInst.end = testInst.cursor + 1;
                testInst.length = 0;
                stemmer.add(testInst.toString());
            }
        }

        return stemmer;
    }

    /**
     * mutate gives this button its own drawable state, so recolouring does not reach other views
     * that share the drawable. SRC_IN keeps the icon's shape and replaces its colour: orange when
     * set is true, the secondary foreground colour otherwise.
     */
    public static void tintImageButton(ImageButton imageButton, boolean set){
        Context context = AppController.getInstance().getApplicationContext();
        Drawable toRecolor;
        if (set){
            toRecolor = imageButton.getDrawable();
            int newColor = context.getColor(R.color.colorOrange);
            Drawable mutatedColor = toRecolor.mutate();
            mutatedColor.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
            mutatedColor.invalidateSelf();
            imageButton.setImageDrawable(mutatedColor);
        }
        else {
            toRecolor = imageButton.getDrawable();
            int newColor = context.getColor(R.color.secForegroundTheme);
            Drawable mutatedColor = toRecolor.mutate();
            mutatedColor.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
            mutatedColor.invalidateSelf();
            imageButton.setImageDrawable(mutatedColor);
        }
    }

    /**
     * Before setting the new span, removes spans of the same class that have exactly this range
     * and the exclusive-exclusive flags. Repeated calls therefore do not stack identical styles,
     * while overlapping spans with other ranges remain.
     */
    public static void replaceSpan(SpannableStringBuilder scripts, Object spanCharacterStyle, int start, int end){
        int flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        for (Object span: scripts.getSpans(start, end, spanCharacterStyle.getClass())) {

            boolean toRemove = scripts.getSpanStart(span) == start &&
                    scripts.getSpanEnd(span) == end &&
                    scripts.getSpanFlags(span) == flags;

            if (toRemove)
                scripts.removeSpan(span);
        }
        scripts.setSpan(spanCharacterStyle, start, end, flags);
    }

    /**
     * Cancels the job held in the context under RandomSource.kindFive, passing cause along. A
     * context without a job is left unchanged.
     */
    public static final void cancelCoroutine(CoroutineContext receiver, CancellationException cause) {
        JobHandle job = (JobHandle) receiver.get(RandomSource.kindFive);
        if (job != null) {
            job.cancel(cause);
        }

    }

    /**
     * Unlike requireNonNullWithMessage, this method passes message to EventPayloadC.fail
     * unchanged.
     */
    public static void requireNonNull(Object object, String message) {
        if (object == null) {
            EventPayloadC.fail(message);
        }
    }

    /**
     * Parses SEI data and hands supported CEA-708 caption payloads to the given outputs.
     *
     * @param presentationTimeUs The presentation time of the contained samples
     * @param seiBuffer          An unescaped buffer of SEI data
     * @param textOutputs        Outputs receiving the caption data
     */
    public static void parseSeiNalUnit(long presentationTimeUs, ParsableBytes seiBuffer, SampleSink[] textOutputs) {

        // Each pass reads one SEI message. The loop stops when a single byte remains, which cannot
        // hold both a type and a size.
        while (seiBuffer.bytesLeft() > 1) {

            // Parse the payload type.
            int payloadType = 0;
            int b;
            // Type and size are each sums of bytes that continue while a byte equals 0xFF, so
            // bytes FF 05 give 260. Running out of bytes marks the value as -1.
            do {
                if (seiBuffer.bytesLeft() == 0) {
                    payloadType = -1;
                    break;
                }
                b = seiBuffer.readUnsignedByte();
                payloadType += b;
            } while (b == 0xFF);

            // Parse the payload size.
            int payloadSize = 0;
            do {
                if (seiBuffer.bytesLeft() == 0) {
                    payloadSize = -1;
                    break;
                }
                b = seiBuffer.readUnsignedByte();
                payloadSize += b;
            } while (b == 0xFF);

            // Process the payload.
            int nextPayloadPosition = seiBuffer.position + payloadSize;
            // A truncated size, or one larger than the remaining bytes, abandons the rest of the
            // unit by jumping to the limit, which ends the loop.
            if (payloadSize != -1 && payloadSize <= seiBuffer.bytesLeft()) {
                // At least 8 bytes are required so the header fields below can always be read.
                if (payloadType == 4 && payloadSize >= 8) {//0x04 stands for user_data_registered_itu_t_t35
                    int countryCode = seiBuffer.readUnsignedByte();
                    int providerCode = seiBuffer.readUnsignedShort();
                    int userIdentifier = 0;
                    // Only provider 0x31 carries a 4-byte user identifier; provider 0x2F instead
                    // has one extra byte after the data type, which is skipped.
                    if (providerCode == 0x31) {
                        userIdentifier = seiBuffer.readInt();
                    }
                    int userDataType = seiBuffer.readUnsignedByte();
                    if (providerCode == 0x2F) {
                        seiBuffer.skipBytes(1); // user_data_type_code.
                    }

                    // Payloads are passed on only for the exact country, provider and user data
                    // type values compared here.
                    boolean messageIsSupportedCeaCaption =
                            countryCode == 0xB5
                                    && (providerCode == 0x31 || providerCode == 0x2F)
                                    && userDataType == 3;

                    // userIdentifier must be 'G','A','9','4' in ascii
                    if (providerCode == 0x31) {
                        messageIsSupportedCeaCaption &= userIdentifier == 0x47413934;
                    }
                    if (messageIsSupportedCeaCaption) {
                        // consumeCea708Payload starts reading at the current position, just after
                        // the header fields read above.
                        consumeCea708Payload(presentationTimeUs, seiBuffer, textOutputs);
                    }
                }
            } else {
                ListShuffler.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPayloadPosition = seiBuffer.limit;
            }

            // Skip the rest of this payload
            seiBuffer.setPosition(nextPayloadPosition);
        }
    }

    /** A copy of the path moved by dx along x; the source path is left unchanged. */
    public static android.graphics.Path translatePath(android.graphics.Path source, float dx) {
        android.graphics.Path moved = new android.graphics.Path(source);
        moved.offset(dx, 0.0f);
        return moved;
    }

    /** Writes value as a plain varint field with the given field number (ActionTask kind 1). */
    public static void writeValue(long value, ProtobufWriter target, int number) {
        try {
            target.writeVarint32(number << 3);
            target.writeVarint64(value);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Writes value as a zigzag varint field, so small negative values stay short. */
    public static void writeEncodedValue(long value, ProtobufWriter target, int number) {
        writeValue((value << 1) ^ (value >> 63), target, number);
    }
}
