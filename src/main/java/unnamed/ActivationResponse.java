/*
 * Multipurpose holder whose three public fields, success, message and data, take a different role
 * in each use: a parsed server reply, an activation key check, a score report, a text-to-speech
 * wrapper, a media codec factory and a queue of pending calls. The Map constructor reads a server
 * reply and may reset activation, run activate on a recovery key, or store a username. activate
 * checks a key held in message and writes its outcome text into data. The analysis methods expect
 * data to be a list of ScoreEntry and message the score label, and turn them into an HTML page.
 * speak and stopSpeaking rely on the getInstance object, where message is the engine and data the
 * pending callback, while enqueue and drain use message as a lock and data as the queue.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.speech.tts.TextToSpeech;
import android.view.Surface;

import com.google.gson.internal.LinkedTreeMap;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AppController;
import com.qualera.db.UserTable;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ActivationResponse {
    public boolean success;
    public Object message, data;

    /**
     * Shared success result with no message and no cause.
     */
    public static final ActivationResponse EMPTY = new ActivationResponse(true, null, null);

    public ActivationResponse() {}

    /**
     * The fields get failure defaults first. Any exception in the steps below ends in the catch
     * with success false and a generic error text, for example a missing "status" (null unboxed to
     * boolean) or a missing "message" key.
     */
    public ActivationResponse(Map res) {
        this.success = false;
        this.message = "";
        this.data = new LinkedTreeMap<String, Object>();
        try {
            this.success = (Boolean) res.get("status");
            this.message = res.get("message").toString();
            // data keeps the whole reply map, not only a payload entry; if parsing fails before
            // this line, data stays the empty map.
            this.data = res;

            // Only the string "1" matches here, not a numeric 1. A match clears the activation
            // flag, stores a fresh eight-character id under "pif" and then rebuilds
            // AppConfig.productKey.
            if (res.containsKey("pif") && res.get("pif").equals("1")) {
                AppConfig.activated = false;
                PreferenceStore store = PreferenceStore.getInstance();
                // Eight random characters from [0-9a-z]
                StringBuilder builder = new StringBuilder();
                // Reuses the Random shared with ListShuffler, creating and publishing one if none
                // exists yet.
                Random random = ListShuffler.random;
                if (random == null) {
                    random = new Random();
                    ListShuffler.random = random;
                }
                for (int i = 0; i < 8; i++) {
                    // Each of the eight draws picks one of the 36 characters; for example, nextInt
                    // returning 10 appends 'a'.
                    builder.append("0123456789abcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(36)));
                }
                store.putString("pif", builder.toString());
                AppConfig.productKey = ActivationConstants.buildDeviceCode();
            }

            // A "prcv" value is treated as an activation key. When activate accepts it, the key
            // has already been committed to preferences, and the process then exits at once.
            if (res.containsKey("prcv")) {
                String key = res.get("prcv").toString();
                ActivationResponse response = new ActivationResponse(key);
                response.activate();
                if (response.success) {
                    System.exit(0);
                }
            }

            // The server username is stored only when the local user table has none, so an
            // existing name is never overwritten.
            if(res.containsKey("uname")){
                if(!UserTable.getInstance().hasUsername()) {
                    String name = res.get("uname").toString();
                    UserTable.getInstance().username = name;
                    UserTable.saveTable(UserTable.getInstance());
                }
            }

        } catch (Exception ignored) {
            this.success = false;
            this.message = "Oops!. We obtained an invalid response from our server. Please try again.";
        }
    }

    /**
     * Lazily built text-to-speech wrapper used by getInstance. It is stored even if engine
     * creation threw, leaving message null, so creation is attempted only once.
     */
    public static ActivationResponse instance = null;

    /**
     * message holds the TextToSpeech engine and data the callback of the current utterance.
     * success starts false, and speak uses the engine only once success is true.
     */
    public static ActivationResponse getInstance(){
        ActivationResponse response = instance;
        if(response == null){
            response = new ActivationResponse();
            response.message = null;
            response.data = null;
            response.success = false;
            try {
                TtsListenerAdapter listener = new TtsListenerAdapter(response, new GuideHolder(response, (byte) 1));
                TextToSpeech tts = new TextToSpeech(AppController.getInstance().getApplicationContext(), listener);
                response.message = tts;
            }catch (Exception ignore){}
            instance = response;
        }
        return response;
    }

    /**
     * Key wrapper for activate: the key goes in message, and data is later replaced by activate's
     * outcome text.
     */
    public ActivationResponse(String key) {
        this.data = "";
        this.success = false;
        this.message = key;
    }

    /**
     * The third argument is kept in data as the failure cause, which is how failureWithCause uses
     * it.
     */
    public ActivationResponse(boolean success, String message, Exception ex) {
        this.success = success;
        this.message = message;
        this.data = ex;
    }

    /**
     * After a successful activation the dialog cannot be dismissed by back or an outside touch,
     * leaving only the Restart button. A failure gets a plain Okay button that just closes the
     * dialog.
     */
    public static void showActivationDialog(Context context, String message, boolean activated) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(activated ? "Successful Activation" : "Oops...");
        AlertDialog.Builder params = builder;
        params.setMessage(message);

        if(activated){
            params.setCancelable(false);
            builder.setPositiveButton("Restart", new DialogClickListener((byte) 0));
        }else{
            builder.setPositiveButton("Okay", null);
        }
        builder.show();
    }

    public ActivationResponse(ArrayList data, boolean success, String message) {
        this.data = data;
        this.success = success;
        this.message = message;
    }

    public static ActivationResponse failure(String msg) {
        return new ActivationResponse(false, msg, null);
    }

    public static ActivationResponse failureWithCause(String msg, Exception ex) {
        return new ActivationResponse(false, msg, ex);
    }

    /**
     * The field defaults are overwritten right away, so only data keeps its default, an empty map.
     */
    public ActivationResponse(String message, boolean success) {
        this.success = false;
        this.message = "";
        this.data = new LinkedTreeMap<String, Object>();
        this.success = success;
        this.message = message;
    }

    /**
     * Throws ClassCastException when message holds something other than a String, such as the
     * speech engine in the getInstance object.
     */
    public String getMessage() {
        return (String) message;
    }

    /**
     * Accepts the key in message only if three checks pass: its upper-cased length equals the
     * ak_size integer resource, it has no character outside the pchar string resource, and it
     * equals ActivationConstants.prefix exactly. The outcome text goes into data; the boolean goes
     * into success and is also returned.
     */
    public boolean activate() {
        String key = (String) message;
        String upperKey = key.toUpperCase();
        // find succeeds on any run of characters outside the class built from pchar, so matched
        // means the key holds at least one disallowed character. Both the key and the allowed set
        // are upper-cased, so letter case does not matter for this check.
        boolean matched = Pattern.compile("[^" + AppController.getInstance().getString(R.string.pchar).toUpperCase() +
                "]+").matcher(upperKey).find();

        int kl = AppController.getInstance().getApplicationContext().getResources().getInteger(R.integer.ak_size);
        if (upperKey.length() != kl || matched) {
            data = "You provided an invalid activation key.";
            success = false;
        } else if(!key.equals(ActivationConstants.prefix)){
            data = "You provided an invalid activation key.";
            success = false;
        }else {
            String m = "[ProductName] is successfully activated!\n\n" +
                    " Transaction Details\n" +
                    "Product Name: [ProductName]\n" +
                    "Product Key: [ProductKey]\n" +
                    "Activation Key: [ActivationKey] \r\n\r\n" +
                    "You need to restart the app for it to take full effect.\r\n\r\n" +
                    "You are now set to learn differently!";
            // AppConfig fills the product placeholders first; then [ActivationKey] is replaced by
            // the key in any letter case.
            data = AppConfig.replacePlaceholders(m);
            Pattern pt = Pattern.compile(Pattern.quote("[ActivationKey]"), Pattern.CASE_INSENSITIVE);
            Matcher mc = pt.matcher(data.toString());
            data = mc.replaceAll(key);
            success = true;
            // The key is saved under "act_key" with a synchronous commit before the method
            // returns. The "prcv" path depends on this, because it exits the process right after
            // activate succeeds.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) PreferenceStore.getInstance().editor;
            editor.putString("act_key", key);
            editor.commit();
            AppConfig.activated = key.equals(ActivationConstants.prefix);
        }
        return success;
    }

    /**
     * Builds an HTML page with a frequency chart and a summary table from the ScoreEntry list in
     * data, labelled by message. An empty list gives a failed result with a notice instead of a
     * page.
     */
    public AnalysisResult analyzeScores() {
        ArrayList<ScoreEntry> entries = (ArrayList<ScoreEntry>) data;
        if (entries.size() == 0) {
            return new AnalysisResult("There is no data to analyze.", false);
        } else {
            List<Double> list = (List<Double>) entries.stream().map(new ScoreMapper(this, (byte) 2)).collect(Collectors.toList());
            // The scores are sorted ascending before the statistics and the binning below use
            // them.
            Collections.sort(list);
            ScoreStatistics statistics = new ScoreStatistics(list);
            ArrayList<String> headers = new ArrayList<>();
            headers.add("Name");
            headers.add("Value");
            ArrayList<String> nameColumn = new ArrayList<>();
            ArrayList<String> valueColumn = new ArrayList<>();
            nameColumn.add("Count");
            valueColumn.add(String.valueOf(statistics.count));
            nameColumn.add("Highest Score");
            // %.0f rounds half up, so a mean of 72.5 shows as 73.
            valueColumn.add(String.format(Locale.getDefault(), "%.0f", statistics.highest));
            nameColumn.add("Lowest Score");
            valueColumn.add(String.format(Locale.getDefault(), "%.0f", statistics.lowest));
            nameColumn.add("Mean Score");
            valueColumn.add(String.format(Locale.getDefault(), "%.0f", statistics.mean));
            nameColumn.add("Median Score");
            valueColumn.add(String.format(Locale.getDefault(), "%.0f", statistics.median));
            nameColumn.add("Mode Score");
            valueColumn.add(String.format(Locale.getDefault(), "%.0f", statistics.mode()));
            LinkedHashMap<String, ArrayList<String>> map = new LinkedHashMap<>();
            map.put(headers.get(0), nameColumn);
            map.put(headers.get(1), valueColumn);
            String table = StringFormatter.wrap("<div>", ComparatorUtils.buildTable(headers, map, false), "</div>");

            int width = 1000;
            int height = 800;
            List<Double> allScores = list;

            // Create the chart renderer
            ChartRenderer chart = new ChartRenderer();
            ((AxisStyle) chart.scale).bounds = new RectF(0, 0, width, height);
            chart.applyTheme(true);
            float minRange = -6;
            float maxRange = 6;

            // Configure Y-axis: fit the range to the plot height and move the origin accordingly
            ChartAxis yAxis = (ChartAxis) chart.yAxis;
            yAxis.title = "";
            AxisStyle yViewport = yAxis.plot;
            // The -6 to 6 range gives (6 - (-6)) / 2 = 6 units, clamped to between 1 and 50. An
            // 800-pixel-tall plot therefore gets about 133.3 pixels per unit.
            yAxis.unitSpacing = yViewport.bounds.height() / Math.min(Math.max(1.0F, (maxRange - minRange) / 2.0F), 50.0F);
            yAxis.stepSize = 2.0F;
            float bottom = yViewport.bounds.bottom;
            // The origin is moved six steps from the bottom edge so that the negative half of the
            // range fits below it.
            float originY = yAxis.getPixelStep() * minRange + bottom;
            yViewport.origin = new PointF(yViewport.origin.x, originY);

            // Configure X-axis: fit the range to the plot width and move the origin accordingly
            ChartAxis xAxis = (ChartAxis) chart.xAxis;
            xAxis.title = "";
            AxisStyle xViewport = xAxis.plot;
            xAxis.unitSpacing = Math.max(1.0F, xViewport.bounds.width() / Math.min(Math.max(1.0F, (maxRange - minRange) / 2.0F), 50.0F));
            xAxis.stepSize = 2.0F;
            // The origin is shifted right by six steps so that the negative part of the range fits
            // to its left.
            float originX = xViewport.bounds.left - xAxis.getPixelStep() * minRange;
            xViewport.origin = new PointF(originX, xViewport.origin.y);
            ((ChartAxis) chart.yAxis).gridEnabled = false;
            ((ChartAxis) chart.xAxis).gridEnabled = false;
            ((ChartAxis) chart.xAxis).labelsEnabled = false;
            ((AxisStyle) chart.scale).visible = true;

            // Apply theme
            chart.applyTheme(!AppUtils.isDarkMode());

            // Add bar chart element
            if (allScores.size() != 0) {
                ChartElement barChart = new ChartElement();
                barChart.count = 10;
                barChart.barWidth = 1.0F;
                barChart.values = new int[0];
                ArrayList bins = new ArrayList<>();
                barChart.startX = 0.0F;
                barChart.endX = 1.0F;
                barChart.valueScale = 1.0F;
                barChart.fillColor = "#9ACD32";
                barChart.strokeColor = "#000000";
                barChart.strokeWidth = 1.0F;
                barChart.fillPaint = new Paint();
                barChart.strokePaint = new Paint();
                // Count the scores into ten equal-width bins between the lowest and highest score
                if (!allScores.isEmpty()) {
                    // Bins run from the lowest to the highest score in ten equal widths; for
                    // example, scores from 40 to 90 give a width of 5.
                    barChart.startX = Collections.min(allScores).floatValue();
                    float maxValue = barChart.endX = Collections.max(allScores).floatValue();
                    barChart.count = 10;
                    barChart.barWidth = (maxValue - barChart.startX) / 10.0F;
                    barChart.values = new int[10];
                    bins.clear();
                    for (Double score : allScores) {
                        // With that width, a score of 62 falls in bin (62 - 40) / 5 = 4.4,
                        // truncated to 4. The maximum, 90, gives 10 and is clamped into the last
                        // bin, 9. When all scores are equal the width is 0, the division yields
                        // NaN, and the cast turns that into bin 0, so every score lands there.
                        int bin = (int) ((score - barChart.startX) / barChart.barWidth);
                        int index = Math.min(barChart.count - 1, bin);
                        barChart.values[index]++;
                    }
                }
                barChart.fillColor = ColorUtil.toHex(ChartUtils.colorAt(0));
                ((ArrayList) chart.layers).add(barChart);

                // Update X-axis scale based on the score range
                AxisScale xAxisScale = AxisScale.forRange(
                        Collections.min(allScores).floatValue(),
                        Collections.max(allScores).floatValue(),
                        10,
                        true
                );
                xAxisScale.label = ((ChartAxis) chart.xAxis).title;
                ((ChartAxis) chart.xAxis).applyRange(xAxisScale);

                // Update Y-axis scale based on the largest bin
                AxisScale yAxisScale = AxisScale.forRange(
                        0,
                        Arrays.stream(barChart.values).max().orElse(0),
                        8,
                        false
                );
                yAxisScale.label = ((ChartAxis) chart.yAxis).title;
                ((ChartAxis) chart.yAxis).applyRange(yAxisScale);

                // Update Y-axis scale with 1.2x padding
                float maxYValue = barChart.getBounds(xAxisScale).bottom * 1.2f;  // Add 20% padding
                AxisScale yAxisScaleWithPadding = AxisScale.forRange(0, maxYValue, 10, true);
                yAxisScaleWithPadding.min = 0;
                yAxisScaleWithPadding.max = maxYValue;
                yAxisScaleWithPadding.label = ((ChartAxis) chart.yAxis).title;
                ((ChartAxis) chart.yAxis).applyRange(yAxisScaleWithPadding);
            }

            // Set axis titles
            ((ChartAxis)chart.xAxis).title = (String) message + " Score";
            ((ChartAxis)chart.yAxis).title = "Frequency";

            // Render the chart and embed it in the HTML as a data URI
            String base64Data = ImageEncoder.bitmapToDataUri(chart.render(chart.computeBounds(800.0F, 400.0F), 800, 400, 1.0F));
            String imgTag = "<img src=\"" + base64Data + "\" style=\"width:100%; height:auto; max-height:500px;\"></img>";
            String chartHtml = "<div>";
            chartHtml += imgTag;
            // The chart div is placed before the table in the page body.
            table = chartHtml + "</div>" + table;
            String page = ComparatorUtils.buildPage(table, ComparatorUtils.buildTitle("Analysis"));
            return new AnalysisResult(page, true);
        }
    }

    /**
     * Groups the ScoreEntry list in data by state and builds one table row of statistics per
     * state, including its top scorer. An empty list gives a failed result.
     */
    public AnalysisResult analyzeByState() {
        ArrayList<ScoreEntry> entries = (ArrayList<ScoreEntry>) data;
        if (entries.size() == 0) {
            return new AnalysisResult("There is no data to analyze.", false);
        } else {
            HashMap<String, ArrayList<ScoreEntry>> stats = new HashMap<>();
            for (ScoreEntry score : entries) {
                // A group is created only when its first entry arrives, so every group holds at
                // least one entry and the size() - 1 index below is valid.
                if (!stats.containsKey(score.state)) {
                    stats.put(score.state, new ArrayList<>());
                }
                ArrayList<ScoreEntry> curScores = stats.get(score.state);
                curScores.add(score);
            }

            ArrayList<AbstractMap.SimpleEntry<String, ScoreStatistics>> entryList = new ArrayList<>();

            HashMap<String, String> statesWithTopScorers = new HashMap<>();

            for (String s : stats.keySet()) {
                List<ScoreEntry> scores = stats.get(s);
                scores.sort(new ScoreComparator(this, (byte) 1));
                List<Double> dv = (List<Double>) scores.stream().map(new ScoreMapper(this, (byte) 1)).collect(Collectors.toList());
                // After sorting with ScoreComparator, the last entry's user is taken as the top
                // scorer. A name equal to the local username, ignoring case, is shown as "You".
                String topScorer = (scores).get(scores.size() - 1).username;
                if(topScorer.equalsIgnoreCase(UserTable.getInstance().username))
                    topScorer = "You";
                statesWithTopScorers.put(s, topScorer);
                ScoreStatistics statistics = new ScoreStatistics(dv);
                entryList.add(new AbstractMap.SimpleEntry<>(s, statistics));
            }
            // Rows follow the order EntryComparator gives, since the HashMap of states has no
            // order of its own.
            entryList.sort(new EntryComparator((byte) 29));

            List<String> headers = Arrays.asList("State", "Count", "Highest Scorer",
                    "Highest Score", "Lowest Score", "Mean Score", "Median Score", "Mode Score");
            ArrayList<String> stateColumn = new ArrayList<>();
            ArrayList<String> topScorerColumn = new ArrayList<>();
            ArrayList<String> countColumn = new ArrayList<>();
            ArrayList<String> highestColumn = new ArrayList<>();
            ArrayList<String> lowestColumn = new ArrayList<>();
            ArrayList<String> meanColumn = new ArrayList<>();
            ArrayList<String> medianColumn = new ArrayList<>();
            ArrayList<String> modeColumn = new ArrayList<>();

            for (AbstractMap.SimpleEntry<String, ScoreStatistics> e : entryList) {
                String state = e.getKey();
                ScoreStatistics statistics = e.getValue();
                stateColumn.add(state);
                topScorerColumn.add(statesWithTopScorers.get(state));
                countColumn.add(String.valueOf(statistics.count));
                highestColumn.add(String.format( "%.0f", statistics.highest));
                lowestColumn.add(String.format( "%.0f", statistics.lowest));
                meanColumn.add(String.format( "%.0f", statistics.mean));
                medianColumn.add(String.format(  "%.0f", statistics.median));
                modeColumn.add(String.format( "%.0f", statistics.mode()));
            }

            HashMap<String, ArrayList<String>> maps = new HashMap<>();
            maps.put(headers.get(0), stateColumn);
            maps.put(headers.get(1), countColumn);
            maps.put(headers.get(2), topScorerColumn);
            maps.put(headers.get(3), highestColumn);
            maps.put(headers.get(4), lowestColumn);
            maps.put(headers.get(5), meanColumn);
            maps.put(headers.get(6), medianColumn);
            maps.put(headers.get(7), modeColumn);

            String table = ComparatorUtils.buildTable(headers, maps, true);
            String res = "<h3>Analysis Based On " + (String) message + " Score</h3>" + table;
            String page = ComparatorUtils.buildPage(res, ComparatorUtils.buildTitle("Analysis"));
            return new AnalysisResult(page, true);
        }
    }

    /**
     * Plays text through the engine in message and stores listener in data as the callback for
     * this utterance. While success is false, the pending callback in data runs at once and
     * nothing is spoken, so a waiting caller can still continue.
     */
    public void speak(String text, TimerTickListener listener) {
        TextToSpeech tts = (TextToSpeech) message;
        if (!success) {
            if(data != null){
                ((Runnable) data).run();
            }
            return;
        }
        // An utterance still playing is stopped and its callback is run before data is replaced,
        // so the interrupted caller is not left waiting.
        if (tts.isSpeaking()) {
            tts.stop();
            if(data != null){
                ((Runnable) data).run();
            }
        }
        data = listener;
        Bundle config = new Bundle();
        String utteranceId = "speech_id";
        config.putString(
                TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
        config.putString(TextToSpeech.Engine.KEY_PARAM_VOLUME, "1");
        // QUEUE_FLUSH drops anything still queued, and every utterance shares the id "speech_id".
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, config, utteranceId);
    }

    /**
     * Only stops playback; unlike speak, it does not run the callback kept in data.
     */
    public void stopSpeaking() {
        TextToSpeech tts = (TextToSpeech) message;
        if (success && tts != null  && tts.isSpeaking()) {
            tts.stop();
        }
    }

    /**
     * Creates and configures a MediaCodec from the graphContext fields: source is the codec info,
     * graph the output surface, items the format, style the crypto and metadata the codec spec.
     * Here success selects the adapter path, while data and message hold HandlerThreadHolder
     * objects whose get results feed the older adapter and the wrapper.
     */
    public CodecWrapper createCodec(GraphContext graphContext) throws IOException {
        String codecName = ((MediaCodecInfo) graphContext.source).name;
        CodecWrapper codecWrapper = null;
        MediaCodec codec = null;
        try {
            Trace.beginSection("createCodec:" + codecName);
            codec = MediaCodec.createByCodecName(codecName);
            CodecEventSink codecEventSink;
            int flags = 0;
            // On API 36 and later with success set, MultiRoleAdapter is used and crypto setup runs
            // asynchronously through CONFIGURE_FLAG_USE_CRYPTO_ASYNC.
            if (success && Build.VERSION.SDK_INT >= 36) {
                codecEventSink = new MultiRoleAdapter(codec, (byte) 17);
                flags |= MediaCodec.CONFIGURE_FLAG_USE_CRYPTO_ASYNC;
            } else {
                codecEventSink = new AsyncCodecAdapter(
                        codec, ((HandlerThreadHolder) data).get());
            }
            codecWrapper = new CodecWrapper(
                    codec, ((HandlerThreadHolder) message).get(),
                    codecEventSink, (CodecSpec) graphContext.metadata);
            Trace.endSection();
            Surface surface = (Surface) graphContext.graph;
            // With no surface, a codec that supports detached surfaces on API 35 or later is
            // configured with CONFIGURE_FLAG_DETACHED_SURFACE, so a surface can be attached later.
            if (surface == null
                    && ((MediaCodecInfo)graphContext.source).capabilities != null
                    && ((MediaCodecInfo)graphContext.source).capabilities.isFeatureSupported(
                            android.media.MediaCodecInfo.CodecCapabilities.FEATURE_DetachedSurface)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                flags |= MediaCodec.CONFIGURE_FLAG_DETACHED_SURFACE;
            }
            codecWrapper.configure((MediaFormat) graphContext.items, surface, (MediaCrypto) graphContext.style, flags);

            return codecWrapper;

        } catch (Exception e) {
            // Cleanup follows ownership. Before the wrapper exists, the raw codec is released
            // directly; afterwards, the wrapper is closed instead. The exception is then rethrown.
            if (codecWrapper == null) {
                if (codec != null) {
                    codec.release();
                }
            } else {
                codecWrapper.close();
            }
            throw e;
        }
    }

    /**
     * message serves as the lock, so it must be a non-null object shared by every caller. The
     * queue in data is created on first use.
     */
    public void enqueue(PendingCall call) {
        synchronized (message) {
            Queue queue = (ArrayDeque) data;
            if (queue == null) {
                queue = new ArrayDeque<>();
                data = queue;
            }
            queue.add(call);
        }
    }

    // Runs queued calls one by one; success marks a drain in progress so only one caller drains at a time
    public void drain(CallTarget target) {
        synchronized (message) {
            if ((ArrayDeque) data == null || success) {
                return;
            }
            success = true;
        }
        // Each call is taken under the lock but dispatched outside it, so a dispatched call can
        // enqueue more work and the loop will pick it up. The drain flag is cleared in the same
        // locked step that finds the queue empty, so a later enqueue is handled by the next drain
        // call.
        while (true) {
            PendingCall call;
            synchronized (message) {
                call = (PendingCall) ((ArrayDeque) data).poll();
                if (call == null) {
                    success = false;
                    return;
                }
            }
            call.dispatch(target);
        }
    }
}
