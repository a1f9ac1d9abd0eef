/*
 * Runs one of three tasks chosen by a byte tag. Each task reads its two inputs from untyped fields
 * cast to the types that branch needs. Tag 0 hands a supplier and a callable to Callables.d. Tag 1
 * queues a messaging intent, then starts the app's own messaging service and returns an Integer
 * status. Any other tag renders a drawing from a DrawInputView, runs it through a two-stage model
 * with greedy token decoding, and returns the recognized labels joined by spaces, or "" when there
 * is no stroke or the engine is disabled.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import com.zenvotro.nicev.DrawInputView;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Carries no state beyond its three final fields, so call() can run again on the same instance.
 * The only value cached between runs is the service name held by the shared DataSeries instance.
 */
public final class DispatchCallable implements Callable {
    /**
     * first and second have no fixed type: kind decides whether they hold a Supplier and Callable,
     * a Context and Intent, or a DrawRequest and DrawInputView, and a mismatch fails with
     * ClassCastException in call().
     */
    public final Object first;
    public final Object second;
    public final byte kind;

    public DispatchCallable(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** Runs callable with the current thread named by supplier, then gives the old name back. */
    private static Object callRenamed(Supplier supplier, Callable callable) throws Exception {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        boolean renamed = trySetName((String) supplier.get(), thread);
        try {
            return callable.call();
        } finally {
            if (renamed) {
                trySetName(oldName, thread);
            }
        }
    }

    private static boolean trySetName(String name, Thread thread) {
        try {
            thread.setName(name);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    @Override
    public final Object call() throws Exception {
        // Any kind other than 0 or 1 falls to the drawing-recognition branch, so an unexpected tag
        // is treated as a recognition request.
        switch (kind) {
            case 0:
                Supplier supplier = (Supplier) first;
                Callable callable = (Callable) second;
                return callRenamed(supplier, callable);
            case 1:
                Context context = (Context) first;
                Intent intent = (Intent) second;
                DataSeries holder = DataSeries.getInstance();
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Starting service");
                }
                ((ArrayDeque) holder.queue).offer(intent);
                Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
                serviceIntent.setPackage(context.getPackageName());

                String resolvedServiceName = null;
                // Locking on the shared holder makes resolution happen once. The name is cached
                // only on success, so a failed or foreign resolution is retried on the next call.
                synchronized (holder) {
                    if (holder.serviceName != null) {
                        resolvedServiceName = holder.serviceName;
                    } else {
                        // Get resolveInfo
                        PackageManager pm = context.getPackageManager();
                        ResolveInfo serviceInfo = pm.resolveService(serviceIntent, 0);
                        if (serviceInfo != null && serviceInfo.serviceInfo != null) {
                            ServiceInfo si = serviceInfo.serviceInfo;
                            // A service in another package or without a name is not cached. The
                            // intent then stays implicit, limited only by setPackage.
                            if (!context.getPackageName().equals(si.packageName) || si.name == null) {
                                Log.e("FirebaseMessaging", "Error resolving target intent service, skipping classname enforcement. Resolved service was: " + si.packageName + "/" + si.name);
                            } else {
                                // A relative class name is made absolute: for package "a.b",
                                // ".Svc" becomes "a.b.Svc".
                                if (si.name.startsWith(".")) {
                                    holder.serviceName = context.getPackageName() + si.name;
                                } else {
                                    holder.serviceName = si.name;
                                }
                                resolvedServiceName = holder.serviceName;
                            }
                        } else {
                            Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement");
                        }
                    }
                }
                if (resolvedServiceName != null) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: " + resolvedServiceName);
                    }
                    serviceIntent.setClassName(context.getPackageName(), resolvedServiceName);
                }
                try {
                    ComponentName component;
                    // Both paths give back the started ComponentName, and null means nothing
                    // matched the intent.
                    if (holder.hasWakeLockPermission(context)) {
                        component = FileUtils.startWakeful(context, serviceIntent);
                    } else {
                        component = context.startService(serviceIntent);
                        Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed");
                    }
                    // Status codes returned: 404 when no service matched, 401 on
                    // SecurityException, 402 on IllegalStateException, and -1 when the start
                    // succeeded.
                    if (component == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.");
                        return Integer.valueOf(404);
                    }
                } catch (SecurityException e) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e);
                    return Integer.valueOf(401);
                } catch (IllegalStateException e) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: " + e);
                    return Integer.valueOf(402);
                }
                return Integer.valueOf(-1);

            default:
                DrawController request = (DrawController) first;
                DrawInputView view = (DrawInputView) second;
                // Returns before any rendering or inference when nothing has been drawn.
                if (!view.hasStroke()) {
                    return "";
                }

                // 转换为白底黑字
                Bitmap bmpForAI = view.renderPreview("#FFFFFF", view.getPenWidth(), request.previewSize, "#000000");
                FormulaRecognizer engine = request.recognizer;
                TokenizerConfig model = engine.tokenizer;
                boolean isDefaultExist = engine.ready;
                String defaultRecognizedText = "";
                // With the engine disabled the result is the empty string, the same as for a blank
                // drawing.
                if (!isDefaultExist) return defaultRecognizedText;
                byte blankIndex = model.tokenOffset;
                Bitmap originalBmp = bmpForAI;
                int originalWidth = originalBmp.getWidth();
                int originalHeight = originalBmp.getHeight();
                // The model's size list is read as height at index 0 and width at index 1.
                int targetWidth = model.inputShape.get(1).intValue();
                int targetHeight = model.inputShape.get(0).intValue();

                // grayscale brightness statistics of the drawing
                int pixelCount = originalWidth * originalHeight;
                double minBrightness = 1.0;
                double brightnessSum = 0.0;
                double maxBrightness = 0.0;
                for (int y = 0; y < originalHeight; y++) {
                    for (int x = 0; x < originalWidth; x++) {
                        int pixel = originalBmp.getPixel(x, y);
                        int red = Color.red(pixel);
                        int green = Color.green(pixel);
                        // BT.601 luma weights scaled to 0..1: a white pixel gives 1.0, a black
                        // pixel 0.0.
                        double brightness = (Color.blue(pixel) * 0.114 + (green * 0.587 + red * 0.299)) / 255.0;
                        minBrightness = Math.min(minBrightness, brightness);
                        maxBrightness = Math.max(maxBrightness, brightness);
                        brightnessSum += brightness;
                    }
                }
                double meanBrightness = brightnessSum / pixelCount;
                double brightnessRange = maxBrightness - minBrightness;
                // Rescales the mean onto the min–max range. For a flat image (range at most 1e-5)
                // the raw mean is kept, which avoids dividing by almost zero.
                double adjustedMean = brightnessRange > 1e-05 ? (meanBrightness - minBrightness) / brightnessRange : meanBrightness;
                HashMap<String, Double> stats = new HashMap<String, Double>();
                stats.put("mean", meanBrightness);
                stats.put("adj_mean", adjustedMean);
                stats.put("min", minBrightness);
                stats.put("max", maxBrightness);
                // A preview with a light background and a few dark strokes (mean 0.95, min 0, max
                // 1) gives 0.95 > 0.4, so the flag is true. This flag decides both the padding
                // colour and the preprocess mode.
                boolean isInkWhite = stats.get("adj_mean") > 0.4;

                float[][][] inputTensor;
                if (originalWidth == targetWidth && originalHeight == targetHeight) {
                    inputTensor = TokenizerConfig.preprocess(originalBmp, isInkWhite);
                } else {
                    // shrink to fit if needed and place on a canvas of the model's input size
                    int color = isInkWhite ? Color.WHITE : Color.BLACK;
                    // The fill colour chosen just above makes the padding match the background.
                    float scaleX = (float) originalBmp.getWidth();
                    float scaleY = (float) originalBmp.getHeight();
                    // Aspect ratio is kept: a 200x100 preview with a 128x32 target gives min(0.64,
                    // 0.32) = 0.32 and becomes 64x32. A scale of 1 or more leaves the bitmap at
                    // its own size, so it is never enlarged.
                    float scale = Math.min(targetWidth / scaleX, targetHeight / scaleY);
                    Bitmap processed = scale < 1.0f
                            ? Bitmap.createScaledBitmap(originalBmp, (int) (scaleX * scale), (int) (scaleY * scale), true)
                            : originalBmp;
                    Bitmap scaledOldBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(scaledOldBitmap);
                    canvas.drawColor(color);
                    // The image is anchored at the top-left, and any leftover right or bottom area
                    // keeps the fill colour.
                    canvas.drawBitmap(processed, 0.0f, 0.0f, null);
                    inputTensor = TokenizerConfig.preprocess(scaledOldBitmap, isInkWhite);
                }
                float[][][][] filteredImage = new float[1][][][];
                filteredImage[0] = inputTensor;
                int height = model.inputSequenceLength;
                int width = model.hiddenStateSize;
                // The first runner fills this [1][height][width] array, which is then passed
                // unchanged as the first input to every decoding step.
                float[][][] outputArray = new float[1][height][width];

                engine.encoder.run(filteredImage, outputArray);
                Integer idxSTART = 1;  // 开始标志
                Integer idxEND = 2;// 终止标志
                List<Integer> generatedIndices = new ArrayList<Integer>();
                // Decoding is seeded with the start index 1. The seed is never copied to
                // decodedIndices, so it never reaches the output.
                generatedIndices.add(idxSTART);
                List<Integer> decodedIndices = new ArrayList<Integer>();
                List<String> recognizedTokens = new ArrayList<String>();
                int nums = model.indexToWord.size(); // vocab len

                // Greedy decoding with at most model.steps steps. Each step reruns the model on
                // the whole prefix, so the output array is rebuilt with one more row each time.
                for (int step = 0; step < model.formulaSize; ++step) {
                    int[][] curIndices = new int[1][generatedIndices.size()];

                    for (int i = 0; i < generatedIndices.size(); ++i) {
                        curIndices[0][i] = generatedIndices.get(i).intValue();
                    }

                    Object[] inputArrays = new Object[]{outputArray, curIndices};

                    float[][][] curResult = new float[1][generatedIndices.size()][nums];
                    Map<Integer, Object> outputData = new HashMap<Integer, Object>();
                    outputData.put(0, curResult);
                    engine.decoder.runForMultipleInputsOutputs(inputArrays, outputData);
                    // Only the last row, the scores for the position after the prefix, picks the
                    // next index by taking the highest score.
                    float[][] idxData = curResult[0];
                    int dataLen = idxData[idxData.length - 1].length;
                    float nextWordProb = Float.NEGATIVE_INFINITY;
                    int nextWordIndices = -1;

                    for (int idx = 0; idx < dataLen; ++idx) {
                        float newRawProb = idxData[idxData.length - 1][idx];
                        float prob = newRawProb;
                        if (prob > nextWordProb) {
                            nextWordIndices = idx;
                            nextWordProb = prob;
                        }
                    }

                    // The end index 2 stops decoding and is never recorded.
                    if (nextWordIndices == idxEND) {
                        break;
                    }

                    decodedIndices.add(nextWordIndices);
                    generatedIndices.add(nextWordIndices);
                }
                // Index 0, the blank index, and 1 or 0 depending on model.flag are never turned
                // into labels.
                ArrayList<Integer> excludeIds = new ArrayList<Integer>(); // indices that are not emitted as tokens
                int flagIdx = model.enabled ? 1 : 0;
                excludeIds.add(flagIdx);
                excludeIds.add((int) blankIndex);
                excludeIds.add(0);
                Iterator newItr = decodedIndices.iterator();
                while (newItr.hasNext()) {
                    Integer index = (Integer) newItr.next();
                    // The first blank index ends the output early. Excluded indices are skipped,
                    // and later ones are still read.
                    if (index != blankIndex) {
                        boolean isExistValue = excludeIds.contains(index);
                        if (!isExistValue) {
                            recognizedTokens.add(model.indexToWord.get(index));
                            continue;
                        }
                    } else {
                        break;
                    }
                }

                // Tokens are joined with single spaces, so labels ["a","b"] give "a b", and no
                // tokens give "".
                StringBuilder sb2 = new StringBuilder();
                for (int j = 0; j < recognizedTokens.size(); ++j) {
                    if (j > 0) {
                        sb2.append(" ");
                    }
                    sb2.append(recognizedTokens.get(j));
                }
                defaultRecognizedText = sb2.toString();
                return defaultRecognizedText;
        }
    }
}
