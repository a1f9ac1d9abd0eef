/*
 * Bundles many small callback implementations into one class whose behaviour is picked by the byte
 * kind, alongside a static pseudo-random generator and a blocking HTTP POST helper. The generator
 * keeps two static state words shared by every caller, so each nextRandomInRange call advances one
 * global sequence, and the two-long constructor reseeds it for everyone. executeRequest merges
 * headers, sends the body through writeBody, and turns the response headers into a list through
 * toHeaderList. Instance methods such as provide, onResult and toString switch on kind, so the
 * preset constants each act as a different callback.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RandomSource implements
        ContextKey,
        StateListener,
        ImageDecoder,
        ClassRegistry,
        DependencyFactory,
        ResultCallback,
        androidx.viewpager.widget.ViewPager.PageTransformer,
        BlockTransform,
        InstanceProvider,
        MenuCallback
{
    /**
     * Selects the branch taken by provide, onResult and toString; fixed per instance, and always
     * 19 for instances built by the seeding constructor.
     */
    public final byte kind;
    /**
     * Generator state shared by all instances and threads; both words are rewritten on every
     * nextRandomInRange call.
     */
    public static long randomStateA = 45656;
    public static long randomStateB = 62568;

    /**
     * Reseeds the shared generator state as a side effect, so constructing one of these changes
     * the sequence every other caller sees.
     */
    public RandomSource(long paramA, long paramB) {
        kind = 19;
        randomStateA = paramA;
        randomStateB = paramB;
    }

    public RandomSource(byte _kind) {
        kind = _kind;
    }

    /**
     * Shared preset instances; only kinds with a case in a switch below behave differently, and
     * the rest fall to the default branches.
     */
    /** The registry of generated message classes. */
    public static final RandomSource shared = new RandomSource((byte) 0);
    public static final RandomSource kindOne = new RandomSource((byte) 1);
    public static final RandomSource kindTwo = new RandomSource((byte) 2);
    public static final RandomSource kindThree = new RandomSource((byte) 3);
    public static final RandomSource kindFour = new RandomSource((byte) 4);
    public static final RandomSource kindFive = new RandomSource((byte) 5);
    public static final RandomSource kindSix = new RandomSource((byte) 6);
    public static final RandomSource kindSeven = new RandomSource((byte) 7);
    public static final RandomSource kindEight = new RandomSource((byte) 8);
    public static final RandomSource kindNine = new RandomSource((byte) 9);


    // Multiply-with-carry step on both state words, mapped into [x, y).
    public static int nextRandomInRange(int x, int y) {
        // With y equal to x the width is zero, so every call returns x while still advancing both
        // states.
        double z = y - x;
        // Each step multiplies the low 16 bits of a state word and adds its high 16 bits as the
        // carry; the subtraction after it folds the result back below 2^32.
        randomStateA = 36969 * (randomStateA & 0x0000FFFF) + (randomStateA >>> 16);
        if (randomStateA >= 0xFFFFFFFFL + 1) randomStateA -= 0xFFFFFFFFL + 1;
        randomStateB = 18000 * (randomStateB & 0x0000FFFF) + (randomStateB >>> 16);
        if (randomStateB >= 0xFFFFFFFFL + 1) randomStateB -= 0xFFFFFFFFL + 1;
        // The next three lines compute (randomStateA & 0xFFFF) << 16 through strings: pad to 32
        // binary digits, keep the last 16, then append 16 zeros.
        String currentA = padBinary(Long.toBinaryString(randomStateA), true);
        currentA = currentA.substring(16);
        currentA = padBinary(currentA, false);
        // Adds the second state and reduces the sum modulo 2^32 once, leaving v in [0, 2^32).
        long v = Long.valueOf(currentA, 2) + randomStateB;
        if (v >= 0xFFFFFFFFL + 1) v -= 0xFFFFFFFFL + 1;
        // (v + 1) / (2^32 + 2) lies strictly between 0 and 1, so the result falls in [x, y).
        // Example x=0, y=10: v=0 gives floor(about 2.3e-9) = 0, and v=2^32-1 gives floor(10 × 2^32
        // / (2^32 + 2)) = 9.
        return (int) Math.floor(((v + 1.0)/( Math.pow(2, 32) + 2)) * z) + x;
    }
    /**
     * Pads with zeros to 32 characters: at the front when padLeft, which keeps the value, or at
     * the back, which shifts it left. Strings of 32 or more characters come back unchanged.
     * Example: "101" with padLeft becomes 29 zeros followed by 101.
     */
    public static String padBinary(String current, boolean padLeft) {
        int remain = 32 - current.length();
        if (remain <= 0) return current;
        for (int i=0; i<remain; i++) {
            if (padLeft) current = "0" + current;
            else current += "0";
        }
        return current;
    }
    /**
     * Always sends a blocking POST and returns the status, the headers and, for responses that may
     * carry content, a stream over the still-open connection.
     */
    public static AudienceVoteState executeRequest(HttpRequest request, Map paramMap) throws IOException {
        String urlString = request.url;
        // Create the request headers map, which is the union of the given and request-specific request
        // headers.
        Map<String, String> allHeaders = new HashMap<String, String>();
        // Request-specific headers are added second, so they replace a same-named entry from
        // paramMap.
        allHeaders.putAll(paramMap);
        Map<String, String> requestHeaders = new HashMap<String, String>();
        requestHeaders.putAll(request.headers);
        allHeaders.putAll(requestHeaders);
        URL url = new URL(urlString);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        // Follows the process-wide redirect default and uses the policy's single timeout for both
        // connecting and reading.
        urlConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        int timeoutMs = request.timeoutPolicy.timeoutMs;
        urlConnection.setConnectTimeout(timeoutMs);
        urlConnection.setReadTimeout(timeoutMs);
        urlConnection.setUseCaches(false);
        urlConnection.setDoInput(true);
        boolean keepConnectionOpen = false;
        if ("https".equals(url.getProtocol())) {
        }
        try {
            // Headers must be set before writeBody, which checks for an existing Content-Type and
            // then opens the output stream.
            for (String headerName : allHeaders.keySet()) {
                urlConnection.setRequestProperty(headerName, allHeaders.get(headerName));
            }
            urlConnection.setRequestMethod("POST");
            writeBody(urlConnection, request);
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == -1) {
                // -1 is returned by getResponseCode() if the response code could not be retrieved.
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            // Informational (1xx), 204 and 304 responses carry no body, so the result gets length
            // -1 and no stream, and the finally block disconnects.
            if ((100 <= responseCode && responseCode < 200) ||
                    responseCode == HttpURLConnection.HTTP_NO_CONTENT ||
                    responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                return new AudienceVoteState(responseCode, toHeaderList(
                        urlConnection.getHeaderFields()),
                        /* contentLength= */ -1,
                        null);
            } else {
                // Keeps the connection open because the returned ResponseBodyStream reads from it;
                // an exception thrown before this point still disconnects in finally.
                keepConnectionOpen = true;
                return new AudienceVoteState(
                        responseCode,
                        toHeaderList(urlConnection.getHeaderFields()),
                        urlConnection.getContentLength(),
                        new ResponseBodyStream(urlConnection));
            }
        } finally {
            if (!keepConnectionOpen) {
                urlConnection.disconnect();
            }
        }
    }
    /**
     * Sends request.body as UTF-8 when present. A null body, or a failure while encoding it, sends
     * nothing and leaves output disabled.
     */
    public static void writeBody(HttpURLConnection urlConnection, HttpRequest request) throws IOException {
        byte[] body = null;
        try {
            String bodyText = request.body;
            if (bodyText != null) {
                body = bodyText.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {}
        if (body != null) {
            // post bytes
            urlConnection.setDoOutput(true);
            // Adds a form-encoded Content-Type only when the caller's headers did not set one.
            if (!urlConnection.getRequestProperties().containsKey("Content-Type")) {
                urlConnection.setRequestProperty(
                        "Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            }
            DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());
            out.write(body);
            // Closes the stream after writing, so the body is complete before executeRequest asks
            // for the response code.
            out.close();
        }
    }
    /**
     * Flattens the header map into one HttpHeader per value, so a name with three values yields
     * three entries with the same key.
     */
    public static ArrayList<HttpHeader> toHeaderList(Map<String, List<String>> headers) {
        ArrayList<HttpHeader> headerList = new ArrayList<>(headers.size());
        for (Map.Entry<String, List<String>> headerEntry : headers.entrySet()) {
            String key = headerEntry.getKey();
            if (key == null) {
                continue; // Ignore response status line
            }

            for (String value : headerEntry.getValue()) {
                headerList.add(new HttpHeader(key, value));
            }
        }
        return headerList;
    }

    @Override
    public byte[] transform(byte[] data, int offset, int count) {
        // Returns a new array holding data[offset, offset + count); an out-of-range offset or
        // count makes System.arraycopy throw.
        byte[] ret = new byte[count];
        System.arraycopy(data, offset, ret, 0, count);
        return ret;
    }

    @Override
    public void onMenuModeChange(Renderer renderer, boolean isActivity) {

    }

    /**
     * Pages left of -1 or right of 1 are hidden. Pages in [-1, 0] are reset to full size and
     * opacity because views can be reused. Pages in (0, 1] fade, shift back by their own width and
     * shrink.
     */
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(0);
        } else if (position <= 0) { // [-1, 0]
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) { // (0,1]
            view.setAlpha(1 - position);
            view.setTranslationX(pageWidth * -position);
            // Example position 0.5: alpha 0.5, translation -0.5 × width, normalizedPosition 0.5,
            // scale 0.75 + 0.25 × 0.5 = 0.875. At position 1 the page reaches alpha 0 and scale
            // 0.75.
            float scaleOne = 0.75f;
            float normalizedPosition = Math.abs(1 - Math.abs(position));
            float scaleFactor = scaleOne + (1 - scaleOne) * normalizedPosition;
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            view.setAlpha(0);
        }
    }

    public long identity(long value) {
        return value;
    }

    @Override
    public Object provide(ReportViewBuilder builder) {
        // Kind 3 resolves the executor bound under SecondaryExecutorQualifier; every other kind
        // uses DefaultExecutorQualifier. Both pass through FileUtils.wrapExecutor.
        switch (kind) {
            case 3: {
                Executor executor = (Executor)
                        builder.getQualified(new QualifiedType(SecondaryExecutorQualifier.class,  Executor.class));
                return FileUtils.wrapExecutor(executor);
            }
            default: {
                Executor executor = (Executor)
                        builder.getQualified(new QualifiedType(DefaultExecutorQualifier.class,  Executor.class));
                return FileUtils.wrapExecutor(executor);
            }
        }
    }

    @Override
    public Object get() {
        // Each call creates a new single-thread executor, so callers get separate threads rather
        // than a shared one.
        return new DispatchingExecutor(Executors.newSingleThreadExecutor(), (byte) 1);
    }

    @Override
    public boolean onOpenSubMenu(Renderer renderer) {
        return false;
    }

    @Override
    public boolean isRegistered(Class paramClass) {
        // True for GeneratedMessageBase itself and for every subclass of it.
        return GeneratedMessageBase.class.isAssignableFrom(paramClass);
    }

    @Override
    public void onResult(PendingTask dataHolder) {
        // Kind 12 saves the result string as the token only on success. All other kinds record the
        // success flag itself, so a failure writes false. commit writes synchronously.
        switch (kind) {
            case 12: {
                if (dataHolder.isSuccessful()) {
                    String tokenValue = (String) dataHolder.getResult();
                    SharedPreferences.Editor edit = PreferenceStore.getInstance().editor;
                    edit.putString("_ntoken_", tokenValue);
                    edit.commit();
                }
            }
            break;
            default: {
                PreferenceStore store = PreferenceStore.getInstance();
                boolean subscribed = dataHolder.isSuccessful();
                SharedPreferences.Editor edit = store.editor;
                edit.putBoolean("_subscribe_version_", subscribed);
                edit.commit();
            }
        }
    }

    @Override
    public RawMessageInfo findAdapter(Class messageType) {
        // Non-generated types fall through to Checks.fail, and null is returned if that call
        // returns.
        if (GeneratedMessageBase.class.isAssignableFrom(messageType)) {
            // This is a generated message class, use the generated information to perform reflection.
            try {
                Class<? extends GeneratedMessageBase> generatedClass =
                        messageType.asSubclass(GeneratedMessageBase.class);
                // Reads the adapter from the class's default instance through invokeMethod(3); any
                // failure is reported and yields null.
                return (RawMessageInfo)
                        GeneratedMessageBase.defaultInstanceOf(generatedClass).invokeMethod(
                                3);
            } catch (Exception e) {
                ReflectionLogger.reportError("Unable to get message info for " + messageType.getName(), e);
                return null;
            }
        }

        Checks.fail("Unsupported message type: " + messageType.getName());
        return null;
    }

    @Override
    public String toString() {
        // Only kinds 6 and 27 have fixed names; every other kind uses Object's default
        // class-and-hash form.
        switch (kind) {
            case 6: return "NoDeclaredBrand";
            case 27: return "EmptyAction";
        }
        return super.toString();
    }
}
