/*
 * Static helpers for an Android app: theme colors and luminance, font-family XML parsing with
 * temp-file copying, bit-level stream skipping, paired thread-context save and restore, card
 * padding, UTF-8 sizing, bitmap tinting and encoding, XML parsing and byte escaping, plus report
 * tables built from lists of ResultTable. The report builders each produce a LinkedHashMap from
 * column header to an equal-length list of cell strings, which buildSeasonReport, buildTopicReport
 * and buildSubjectHtml turn into HTML through ComparatorUtils.buildHtmlTable. updateThreadContext
 * returns a token that must later be passed to restoreThreadContext with the same context.
 * parseFontFamily leans on skipSubtree and readBase64StringArray, and skipPredictionData leans on
 * readVarBits. One instance holds a print target and a mode byte that picks how printInner casts
 * it.
 */
package unnamed;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontRequest;
import androidx.media3.common.util.ParsableBitArray;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.text.TextPaint;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.common.base.Preconditions;
import com.google.common.math.IntMath;
import com.qualera.db.ResultTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ImageEncoder {
    public static final cm0 defaultSentinel = new cm0((byte) 19);
    public static final DirAndName noOwnerSentinel = new DirAndName("NO_OWNER", (byte) 1);
    /**
     * Token returned by updateThreadContext when the context reports zero elements;
     * restoreThreadContext treats it as nothing to restore.
     */
    public static final DirAndName noThreadElementsSentinel = new DirAndName("NO_THREAD_ELEMENTS", (byte) 1);
    /**
     * The keys state, threadLocalKey and threadState are passed as the second argument to
     * context.x and choose which lookup or fold that call performs.
     */
    public static final CombineOperator state = new CombineOperator((byte) 6);
    public static final CombineOperator threadLocalKey = new CombineOperator((byte) 7);
    public static final CombineOperator threadState = new CombineOperator((byte) 8);
    /**
     * Every KeyState built by buildKeyState starts with this marker as its state.
     */
    public static final KeyStateMarker defaultState = new KeyStateMarker((byte) 1);
    /**
     * Selects how printInner casts target: 0 means a PrintStream and any other value a
     * PrintWriter, so the constructor caller must pass a target whose type matches the mode or
     * printInner throws ClassCastException.
     */
    public final byte mode;
    public final Object target;

    public ImageEncoder(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Returns null when the theme does not define the attribute. A nonzero resourceId means the
     * attribute points at a color resource, which is resolved through Context.getColor; otherwise
     * the raw data field already holds the color int.
     */
    public static Integer resolveThemeColor(Context context, int attr) {
        TypedValue typedValue = Checks2.resolveAttribute(attr, context.getTheme());
        if (typedValue != null) {
            int resourceId = typedValue.resourceId;
            if (resourceId != 0) {
                return Integer.valueOf(context.getColor(resourceId));
            }
            return Integer.valueOf(typedValue.data);
        }
        return null;
    }

    /**
     * Looks up cacheKey in the writer's entries map and falls back to defaultValue when the stored
     * value is missing or null.
     */
    public static final Object getOrDefaultCopy(DatabaseWriter databaseWriter, CacheKey cacheKey, Serializable defaultValue) {
        // The getClass calls exist only to throw NullPointerException early when either argument
        // is null.
        databaseWriter.getClass();
        cacheKey.getClass();
        Object value = databaseWriter.entries.get(cacheKey);
        // Byte arrays are handed out as copies, so a caller that edits the result cannot change
        // the array held in entries.
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            value = Arrays.copyOf(bytes, bytes.length);
        }
        return value == null ? defaultValue : value;
    }

    /**
     * Creates an empty, uniquely named file in the app cache directory, or returns null when there
     * is no cache directory or all 100 candidate names fail.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The prefix carries process and thread ids, so two threads racing here try different
        // names before the counter is even applied.
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, StringUtils2.appendInt(i, prefix));
            try {
                // createNewFile creates the file atomically and returns false when the name is
                // taken, so the loop moves on to the next counter value; an IOException is treated
                // the same way.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
            }
        }
        return null;
    }

    private static final ThreadLocal XYZ_SCRATCH = new ThreadLocal();

    /**
     * Reports whether the color's relative luminance (the Y of its CIE XYZ form, on a 0 to 100
     * scale) is above 50. A color int of 0 returns false right away. For white every channel is
     * 1.0 after linearization, Y is 100 and the result is true; for grey 128 the channel becomes
     * about 0.216, Y is about 21.6 and the result is false.
     */
    public static boolean isLightColor(int color) {
        if (color == 0) {
            return false;
        }
        // A per-thread three-element scratch array is reused across calls instead of allocating
        // one each time; the first call on a thread creates and stores it.
        ThreadLocal threadLocal = XYZ_SCRATCH;
        double[] xyz = (double[]) threadLocal.get();
        if (xyz == null) {
            xyz = new double[3];
            threadLocal.set(xyz);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // The length check only guards against another user of the same thread local having stored
        // an array of a different size.
        if (xyz.length != 3) {
            Checks.reportError("outXyz must have a length of 3.");
            return false;
        }
        // Each 0 to 255 channel is scaled to 0..1 and then linearized with the sRGB transfer
        // curve: a linear segment below 0.04045 and a 2.4 power curve above it.
        double redNormalized = red / 255.0d;
        double redLinear = redNormalized < 0.04045d ? redNormalized / 12.92d : Math.pow((redNormalized + 0.055d) / 1.055d, 2.4d);
        double greenNormalized = green / 255.0d;
        double greenLinear = greenNormalized < 0.04045d ? greenNormalized / 12.92d : Math.pow((greenNormalized + 0.055d) / 1.055d, 2.4d);
        double blueNormalized = blue / 255.0d;
        double blueLinear = blueNormalized < 0.04045d ? blueNormalized / 12.92d : Math.pow((blueNormalized + 0.055d) / 1.055d, 2.4d);
        // The three weighted sums are the sRGB-to-XYZ matrix rows, scaled by 100; only xyz[1]
        // feeds the result, but all three are written into the shared array.
        xyz[0] = ((redLinear * 0.4124d) + (greenLinear * 0.3576d) + (blueLinear * 0.1805d)) * 100.0d;
        double blueLuminance = blueLinear * 0.0722d;
        xyz[1] = ((greenLinear * 0.7152d) + (redLinear * 0.2126d) + blueLuminance) * 100.0d;
        xyz[2] = ((greenLinear * 0.1192d) + (redLinear * 0.0193d) + (blueLinear * 0.9505d)) * 100.0d;
        // The Y component is the relative luminance
        return xyz[1] / 100.0d > 0.5d;
    }

    /**
     * Multiplies the color's alpha by factor and rounds, so alpha 200 with factor 0.5 becomes 100,
     * then composites the new color over background.
     */
    public static int applyAlphaFactor(float factor, int background, int color) {
        return androidx.core.graphics.ColorUtils.compositeColors(androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * factor)), background);
    }

    /**
     * Memory-maps the whole content at uri read-only, or returns null when the resolver gives no
     * descriptor or any IOException occurs.
     */
    public static MappedByteBuffer mapFileUri(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                // A mapped buffer does not depend on the channel that created it, so it stays
                // readable after both try-with-resources blocks close the stream and the
                // descriptor.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException unused) {
            return null;
        }
    }

    /**
     * Tries the market: scheme first; if starting that activity throws (for example when no store
     * app handles it), the same page is opened as an https link instead.
     */
    public static void openAppInPlayStore(Context context) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception unused) {
            // The fallback start is not wrapped, so an exception here reaches the caller.
            Intent fallbackIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
            fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(fallbackIntent);
        }
    }

    /**
     * Reads a font-family resource and returns either a provider request, when authority, package
     * and query are all set, or a list of local font entries from its font children. It returns
     * null when the root tag is not font-family or when no font child is found, and throws when
     * the document has no start tag at all.
     */
    public static FontResourcesParserCompat.FamilyResourceEntry parseFontFamily(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
        int next;
        // Advances past prolog events until the first START_TAG (2) or END_DOCUMENT (1).
        do {
            next = parser.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        if (next == 2) {
            parser.require(2, null, "font-family");
            if (parser.getName().equals("font-family")) {
                TypedArray familyAttributes = resources.obtainAttributes(Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamily);
                String authority = familyAttributes.getString(0);
                String packageName = familyAttributes.getString(5);
                String query = familyAttributes.getString(6);
                String fallbackQuery = familyAttributes.getString(2);
                int certificatesResId = familyAttributes.getResourceId(1, 0);
                // Defaults when the attributes are absent: strategy 1 and timeout 500.
                int strategy = familyAttributes.getInteger(3, 1);
                int timeout = familyAttributes.getInteger(4, 500);
                String systemName = familyAttributes.getString(7);
                familyAttributes.recycle();
                // Any of authority, package or query missing means the family lists its fonts
                // inline, so the children are parsed as font entries instead of building a
                // provider request.
                if (authority == null || packageName == null || query == null) {
                    ArrayList entries = new ArrayList();
                    while (parser.next() != 3) {
                        if (parser.getEventType() == 2) {
                            if (parser.getName().equals("font")) {
                                TypedArray fontAttributes = resources.obtainAttributes(Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamilyFont);
                                // Each font attribute is read from one of two indices, preferring
                                // the first when hasValue reports it set and falling back to the
                                // second; weight defaults to 400, italic is true only when the
                                // value equals 1, and collection index defaults to 0.
                                int weightIndex = fontAttributes.hasValue(8) ? 8 : 1;
                                int weight = fontAttributes.getInt(weightIndex, 400);
                                boolean italic = 1 == fontAttributes.getInt(fontAttributes.hasValue(6) ? 6 : 2, 0);
                                int collectionIndexAttr = fontAttributes.hasValue(9) ? 9 : 3;
                                String variationSettings = fontAttributes.getString(fontAttributes.hasValue(7) ? 7 : 4);
                                int collectionIndex = fontAttributes.getInt(collectionIndexAttr, 0);
                                int fontIndex = fontAttributes.hasValue(5) ? 5 : 0;
                                int fontResId = fontAttributes.getResourceId(fontIndex, 0);
                                String fileName = fontAttributes.getString(fontIndex);
                                fontAttributes.recycle();
                                // Nested content inside a font tag is skipped so the outer loop
                                // resumes at the next sibling; the loop stops at the END_TAG (3)
                                // that closes font.
                                while (parser.next() != 3) {
                                    skipSubtree(parser);
                                }
                                entries.add(new FontResourcesParserCompat.FontFileResourceEntry(fileName, weight, italic, variationSettings, collectionIndex, fontResId));
                            } else {
                                skipSubtree(parser);
                            }
                        }
                    }
                    // A family with no usable font children yields null rather than an empty
                    // result.
                    if (entries.isEmpty()) {
                        return null;
                    }
                    return new FontResourcesParserCompat.FontFamilyFilesResourceEntry((FontResourcesParserCompat.FontFileResourceEntry[]) entries.toArray(new FontResourcesParserCompat.FontFileResourceEntry[0]));
                }
                // In the provider case the children carry no data, so they are skipped up to the
                // closing font-family tag before building the requests.
                while (parser.next() != 3) {
                    skipSubtree(parser);
                }
                // The fallback request reuses authority, package and certificates and differs only
                // in query; it is null when no fallback query is set.
                List certificates = readBase64StringArray(resources, certificatesResId);
                return new ProviderFontFamilyResult(new FontRequest(authority, packageName, query, certificates), fallbackQuery != null ? new FontRequest(authority, packageName, fallbackQuery, certificates) : null, strategy, timeout, systemName);
            }
            skipSubtree(parser);
            return null;
        }
        throw new XmlPullParserException("No start tag found");
    }

    /**
     * Loads certificate byte arrays from a resource, returning a list of lists so a family can
     * offer several alternative certificate sets. A resId of 0 or an empty array yields an empty
     * list.
     */
    public static List readBase64StringArray(Resources resources, int resId) {
        if (resId == 0) {
            return Collections.EMPTY_LIST;
        }
        TypedArray typedArray = resources.obtainTypedArray(resId);
        try {
            if (typedArray.length() == 0) {
                return Collections.EMPTY_LIST;
            }
            List result = new ArrayList();
            // A reference item points at its own string array, and each such array becomes one
            // decoded set; items whose reference is 0 are skipped.
            if (typedArray.getType(0) == TypedValue.TYPE_REFERENCE) {
                for (int index = 0; index < typedArray.length(); index++) {
                    int resourceId = typedArray.getResourceId(index, 0);
                    if (resourceId != 0) {
                        String[] stringArray = resources.getStringArray(resourceId);
                        ArrayList decoded = new ArrayList();
                        for (String str : stringArray) {
                            decoded.add(Base64.decode(str, Base64.DEFAULT));
                        }
                        result.add(decoded);
                    }
                }
            } else {
                // Otherwise resId itself is one flat string array, giving a single set.
                String[] stringArray = resources.getStringArray(resId);
                ArrayList decoded = new ArrayList();
                for (String str : stringArray) {
                    decoded.add(Base64.decode(str, Base64.DEFAULT));
                }
                result.add(decoded);
            }
            return result;
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Reads an escape-coded count: read firstBits, and if that is all ones read secondBits and
     * add, and if the sum hits both maxima read thirdBits and add. With widths 5, 8, 16, a first
     * value of 12 returns 12; 31 then 40 returns 71; 31 then 255 then 1000 returns 1286. It
     * returns -1 whenever too few bits remain for the next read.
     */
    public static int readVarBits(ParsableBitArray bitReader, int firstBits, int secondBits, int thirdBits) {
        // Widths above 31 would make the shift below overflow an int.
        Preconditions.checkArgument(Math.max(Math.max(firstBits, secondBits), thirdBits) <= 31);
        int firstMax = (1 << firstBits) - 1;
        int secondMax = (1 << secondBits) - 1;
        // checkedAdd throws ArithmeticException when the largest possible result, firstMax plus
        // secondMax plus 2 to the thirdBits, would not fit in an int; the sum itself is discarded.
        IntMath.checkedAdd(IntMath.checkedAdd(firstMax, secondMax), 1 << thirdBits);
        if (bitReader.bitsLeft() < firstBits) {
            return -1;
        }
        int value = bitReader.readBits(firstBits);
        // Any value below the all-ones pattern is final, so most inputs cost only firstBits.
        if (value != firstMax) {
            return value;
        }
        if (bitReader.bitsLeft() < secondBits) {
            return -1;
        }
        int total = bitReader.readBits(secondBits) + value;
        // Only the combination of both all-ones fields escapes to the third read.
        if (total != secondMax + firstMax) {
            return total;
        }
        if (bitReader.bitsLeft() < thirdBits) {
            return -1;
        }
        return bitReader.readBits(thirdBits) + total;
    }

    /**
     * Undoes updateThreadContext: oldState must be the token that call returned for the same
     * context.
     */
    public static final void restoreThreadContext(qt context, Object oldState) {
        // The empty-context sentinel means nothing was changed, so there is nothing to put back.
        if (oldState != noThreadElementsSentinel) {
            if (oldState instanceof ThreadLocalState) {
                ThreadLocalState contextArray = (ThreadLocalState) oldState;
                ThreadLocalValue[] elements = contextArray.elements;
                // An array token restores every saved value, walking from the last element to the
                // first, the reverse of the order they were set.
                for (int index = elements.length - 1; -1 < index; index--) {
                    ThreadLocalValue element = elements[index];
                    element.getClass();
                    Object value = contextArray.values[index];
                    element.threadLocal.set(value);
                }
                return;
            }
            // With a single element the token is the previous thread-local value itself, and the
            // element is found again through context.x with threadLocalKey; getClass throws if the
            // lookup returns null.
            Object found = context.x(null, threadLocalKey);
            found.getClass();
            ((ThreadLocalValue) found).threadLocal.set(oldState);
        }
    }

    /**
     * Syncs the card background drawable with the CardView flags and the given value, then sets
     * the view padding. The drawable is reshaped and invalidated only when the value or either
     * flag changed, which avoids a redraw on repeated calls with the same inputs.
     */
    public static void updateCardPadding(BillingExecutor billingExecutor, float elevation) {
        CardBackgroundDrawable cardBackgroundDrawable = (CardBackgroundDrawable) billingExecutor.cardBackground;
        CardView cardView = (CardView) billingExecutor.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        if (elevation != cardBackgroundDrawable.radius || cardBackgroundDrawable.useCompatPadding != useCompatPadding || cardBackgroundDrawable.preventCornerOverlap != preventCornerOverlap) {
            cardBackgroundDrawable.radius = elevation;
            cardBackgroundDrawable.useCompatPadding = useCompatPadding;
            cardBackgroundDrawable.preventCornerOverlap = preventCornerOverlap;
            cardBackgroundDrawable.updateShape(null);
            cardBackgroundDrawable.invalidateSelf();
        }
        // Without compat padding the content gets no inset at all.
        if (!cardView.getUseCompatPadding()) {
            billingExecutor.setPadding(0, 0, 0, 0);
            return;
        }
        CardBackgroundDrawable currentBackground = (CardBackgroundDrawable) billingExecutor.cardBackground;
        float radius = currentBackground.radius;
        float maxElevation = currentBackground.maxElevation;
        float horizontalPadding;
        // Padding is derived from the drawable's stored radius and maxElevation after the update
        // above. Without corner-overlap prevention horizontal is ceil(radius) and vertical
        // ceil(radius times 1.5): radius 3.2 gives 4 and 5. With it, (1 - cornerFactor) times
        // maxElevation is added to each.
        if (cardView.getPreventCornerOverlap()) {
            horizontalPadding = (float) ((1.0d - CardShadowMath.cornerFactor) * maxElevation + radius);
        } else {
            int defaultInset = CardShadowMath.defaultInset;
            horizontalPadding = radius;
        }
        int horizontal = (int) Math.ceil(horizontalPadding);
        int vertical = (int) Math.ceil(cardView.getPreventCornerOverlap() ? (float) ((1.0d - CardShadowMath.cornerFactor) * maxElevation + radius * 1.5f) : radius * 1.5f);
        billingExecutor.setPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * Call right after a START_TAG; consumes events until the matching END_TAG, counting nested
     * START_TAG (2) and END_TAG (3) events. The caller's current tag is closed when depth returns
     * to 0.
     */
    public static void skipSubtree(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int next = xmlPullParser.next();
            if (next == 2) {
                depth++;
            } else if (next == 3) {
                depth--;
            }
        }
    }

    /**
     * Skips a fixed 11 bits, then two flags that each make an optional field present: 5 more bits
     * after the first and 6 after the second. Both flags are read before either optional field is
     * skipped.
     */
    public static void skipHeaderBits(ParsableBitArray bitReader) {
        bitReader.skipBits(3);
        bitReader.skipBits(8);
        boolean firstFlag = bitReader.readBit();
        boolean secondFlag = bitReader.readBit();
        if (firstFlag) {
            bitReader.skipBits(5);
        }
        if (secondFlag) {
            bitReader.skipBits(6);
        }
    }

    /**
     * Skips one variable-length block whose layout is picked by a 2-bit type. Type 0 is a fixed 6
     * bits; the others carry an escape-coded count plus one, and type 3 skips nothing after the
     * count.
     */
    public static void skipPredictionData(ParsableBitArray bitReader) {
        int type = bitReader.readBits(2);
        if (type == 0) {
            bitReader.skipBits(6);
            return;
        }
        // If the count field is cut short readVarBits returns -1, so count becomes 0 and no
        // entries are skipped.
        int count = readVarBits(bitReader, 5, 8, 16) + 1;
        // Type 1 entries are a fixed 7 bits each, so count 4 skips 28 bits.
        if (type == 1) {
            bitReader.skipBits(count * 7);
            return;
        }
        if (type == 2) {
            boolean flag = bitReader.readBit();
            // The flag switches between two encodings: with it set, values are 7 and 8 bits wide
            // and used as read; without it they are 5 and 6 bits wide and multiplied by 5.
            int multiplier = flag ? 1 : 5;
            int firstWidth = flag ? 7 : 5;
            int secondWidth = flag ? 8 : 6;
            for (int index = 0; index < count; index++) {
                int value = 0;
                // A set leading flag marks a short 7-bit entry; otherwise the entry has its own
                // optional parts, each ended by skipBit.
                if (bitReader.readBit()) {
                    bitReader.skipBits(7);
                } else {
                    if (bitReader.readBits(2) == 3 && multiplier * bitReader.readBits(firstWidth) != 0) {
                        bitReader.skipBit();
                    }
                    value = bitReader.readBits(secondWidth) * multiplier;
                    if (value != 0 && value != 180) {
                        bitReader.skipBit();
                    }
                    bitReader.skipBit();
                }
                // For a value other than 0 or 180 a further flag is read, and when it is set the
                // loop counter advances an extra step so one fewer entry is read.
                if (value != 0 && value != 180 && bitReader.readBit()) {
                    index++;
                }
            }
        }
    }

    /**
     * Asks the context for its element count through context.x with a starting value of 0 and the
     * state key; getClass throws if the result is null.
     */
    public static final Object readThreadContext(qt context) {
        Object count = context.x(0, state);
        count.getClass();
        return count;
    }

    /**
     * Installs this context's thread-local values and returns what is needed to undo that. A null
     * oldState is replaced by the count from readThreadContext.
     */
    public static final Object updateThreadContext(qt context, Object oldState) {
        if (oldState == null) {
            oldState = readThreadContext(context);
        }
        // Boxed 0 from Integer.valueOf is cached by the runtime, so this identity check matches
        // the zero count returned for a context with no elements.
        if (oldState == Integer.valueOf(0)) {
            return noThreadElementsSentinel;
        }
        // A count above zero means several elements; a ThreadLocalState sized to that count is
        // folded through the context, and the result becomes the token.
        if (oldState instanceof Integer) {
            return context.x(new ThreadLocalState(((Number) oldState).intValue(), (CoroutineContext) context), threadState);
        }
        // Otherwise oldState is a single element: its value c replaces the thread-local's current
        // value, and the old value is returned as the token.
        ThreadLocalValue element = (ThreadLocalValue) oldState;
        ThreadLocal threadLocal = element.threadLocal;
        Object previous = threadLocal.get();
        threadLocal.set(element.value);
        return previous;
    }

    /**
     * Shortens a name to at most 23 characters for use as a log tag. Names longer than 23 first
     * lose everything up to the last '.' or '$', so a dotted class name keeps only its simple
     * name; the result is then cut to 23 characters if still too long.
     */
    public static String truncateTag(String tag) {
        if (tag.length() > 23) {
            int index = tag.length() - 1;
            while (index >= 0) {
                char charAt = tag.charAt(index);
                if (charAt == '.' || charAt == '$') {
                    break;
                }
                index--;
            }
            tag = tag.substring(index + 1);
        }
        String prefixed = "".concat(tag);
        return prefixed.substring(0, Math.min(prefixed.length(), 23));
    }

    /**
     * Builds a KeyState that sorts every descriptor into repeatingKeys or singleKeys by its
     * repeating flag. Putting a key in one map removes it from the other, so a descriptor never
     * appears in both. A null descriptor is rejected through requireNonNullWithMessage.
     */
    public static KeyState buildKeyState(Set set) {
        KeyState keyState = new KeyState();
        keyState.state = defaultState;
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            AnnotationDescriptor annotationDescriptor = (AnnotationDescriptor) iterator.next();
            AppUtils.requireNonNullWithMessage(annotationDescriptor, "key");
            boolean repeating = annotationDescriptor.repeating;
            HashMap repeatingKeys = keyState.repeatingKeys;
            HashMap singleKeys = keyState.singleKeys;
            if (repeating) {
                if (!repeating) {
                    Checks.reportError("key must be repeating");
                    return null;
                }
                singleKeys.remove(annotationDescriptor);
                repeatingKeys.put(annotationDescriptor, KeyState.REPEAT_VALUE);
            } else {
                repeatingKeys.remove(annotationDescriptor);
                singleKeys.put(annotationDescriptor, KeyState.SINGLE_VALUE);
            }
        }
        return keyState;
    }

    /**
     * Attempts the swap and retries while the field still holds expected; returns false once
     * another thread has stored a different value, and true as soon as one attempt succeeds.
     */
    public static boolean compareAndSetField(AtomicReferenceFieldUpdater updater, FutureBase objectHolder, Object expected, Object update) {
        do {
            if (updater.compareAndSet(objectHolder, expected, update)) {
                return true;
            }
        } while (updater.get(objectHolder) == expected || updater.get(objectHolder) == expected);
        return false;
    }

    /**
     * Counts the bytes the string needs in UTF-8 without encoding it. Characters below U+0080 cost
     * 1, below U+0800 cost 2, other BMP characters cost 3, and a valid surrogate pair costs 4. For
     * example "é€" is 2 characters giving a start of 2, then +1 for é and +2 for €, total 5.
     */
    public static int utf8Length(String str) {
        int length = str.length();
        int extra = 0;
        int index = 0;
        // An all-ASCII prefix is skipped cheaply, since the starting total of length already
        // counts one byte per character.
        while (index < length && str.charAt(index) < '\u0080') {
            index++;
        }
        int utf8Length = length;
        while (index < length) {
            char charAt = str.charAt(index);
            if (charAt < '\u0800') {
                // (127 - c) >>> 31 is 1 for any c above 127 and 0 otherwise, adding the second
                // byte without a branch.
                utf8Length += (127 - charAt) >>> 31;
                index++;
                continue;
            }
            // From the first character at U+0800 or above, the rest of the string is handled by
            // the inner loop, which adds 2 beyond the base byte for three-byte characters and then
            // breaks out of the outer loop.
            try {
                int codecMode = Utf8Codec.mode;
                int totalLength = str.length();
                for (; index < totalLength; index++) {
                    char current = str.charAt(index);
                    if (current < '\u0800') {
                        extra += (127 - current) >>> 31;
                    } else {
                        extra += 2;
                        // A high surrogate followed by a low one forms a code point of 65536 or
                        // more; the +2 here plus the two characters already counted gives 4 bytes,
                        // and the index step skips the low half. A lone surrogate yields a code
                        // point below 65536 and throws.
                        if (current >= '\ud800' && current <= '\udfff') {
                            if (Character.codePointAt(str, index) < 65536) {
                                throw new TextException("Unpaired surrogate at index " + index + " of " + totalLength);
                            }
                            index++;
                        }
                    }
                }
            } catch (TextException unused) {
                // For strings with an unpaired surrogate the count comes from the platform encoder
                // instead.
                return str.getBytes(StandardCharsets.UTF_8).length;
            }
            utf8Length += extra;
            break;
        }
        // An overflow wraps the count below the character count
        if (utf8Length < length) {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + 4294967296L));
        }
        return utf8Length;
    }

    /**
     * Maps java.util.logging levels onto android.util.Log priorities: SEVERE and above to ERROR
     * (6), WARNING to WARN (5), INFO to INFO (4), FINE to DEBUG (3), and anything finer to VERBOSE
     * (2).
     */
    public static int toLogPriority(Level level) {
        int intValue = level.intValue();
        if (intValue >= Level.SEVERE.intValue()) {
            return 6;
        }
        if (intValue >= Level.WARNING.intValue()) {
            return 5;
        }
        if (intValue >= Level.INFO.intValue()) {
            return 4;
        }
        return intValue >= Level.FINE.intValue() ? 3 : 2;
    }

    /**
     * Prints the value to the target chosen by mode and returns this so calls can be chained.
     */
    public final ImageEncoder printInner(Serializable serializable) {
        switch (this.mode) {
            case 0:
                ((PrintStream) this.target).print(serializable);
                return this;
            default:
                ((PrintWriter) this.target).print(serializable);
                return this;
        }
    }

    /**
     * Draws text scaled to fit bounds: the text's measured size is mapped onto bounds by a fit
     * matrix, optionally followed by the extra matrix. The save and restore pair keeps the matrix
     * change from leaking into later drawing on the same canvas.
     */
    public static void drawFittedText(Canvas canvas, String text, TextPaint textPaint, RectF bounds, Matrix matrix) {
        Size textSize = measureText(textPaint, text);
        // The source rectangle starts at 0,0 with the measured width and height, so the fit only
        // scales and translates that box into bounds; 14 is passed through to createFitMatrix
        // unchanged.
        Matrix fitMatrix = StringFormatter.createFitMatrix(new RectF(0.0f, 0.0f, textSize.getWidth(), textSize.getHeight()), bounds, 14);
        if (matrix != null) {
            fitMatrix.postConcat(matrix);
        }
        canvas.save();
        // setMatrix replaces the canvas's current matrix instead of concatenating with it, so any
        // transform already on the canvas is ignored while drawing.
        canvas.setMatrix(fitMatrix);
        // Using the measured height as the baseline places the glyph box inside the 0..height band
        // that the fit matrix maps.
        canvas.drawText(text, 0.0f, textSize.getHeight(), textPaint);
        canvas.restore();
    }

    /**
     * Picks opaque black or white text for a background. Perceived brightness uses the 0.299,
     * 0.587, 0.114 weights; when one minus that brightness is below 0.45 (a bright background)
     * black is returned, else white. Yellow 255,255,0 has brightness 0.886, so 0.114 is below 0.45
     * and the text is black.
     */
    public static int getReadableTextColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        return 1.0d - ((Color.blue(color) * 0.114d) + ((green * 0.587d) + (red * 0.299d))) / 255.0d < 0.45d ? Color.BLACK : Color.WHITE;
    }

    /**
     * Builds a two-column summary (Name and Value lists) of scores, time and date range across all
     * results. Fewer than two results give an empty map.
     */
    public static LinkedHashMap buildScoreSummary(List results) {
        if (results.size() < 2) {
            return new LinkedHashMap();
        }
        Object[] modeArgs = new Object[1];
        Object[] medianArgs = new Object[1];
        Object[] meanArgs = new Object[1];
        Object[] lowestArgs = new Object[1];
        Object[] highestArgs = new Object[1];
        ArrayList sortedResults = new ArrayList(results);
        // Results are sorted on the key from LongMapper; firstDate comes from the first sorted
        // entry and lastDate from StringFormatter.elementAt with 1.
        sortedResults.sort(Comparator.comparingLong(new LongMapper((byte) 1)));
        long firstDate = ((ResultTable) sortedResults.get(0)).entryDate;
        long lastDate = ((ResultTable) StringFormatter.elementAt(1, sortedResults)).entryDate;
        List<Double> scores = (List) sortedResults.stream().map(new ValueConverter((byte) 25)).collect(Collectors.toList());
        Collections.sort(scores);
        ScoreStatistics scoreStatistics = new ScoreStatistics(scores);
        // If totalTime is 0, the speed division below is on a double, so it yields infinity or NaN
        // instead of throwing.
        int totalTime = sortedResults.stream().mapToInt(new IntMapper((byte) 1)).sum();
        double totalScore = sortedResults.stream().mapToDouble(new DoubleMapper((byte) 0)).sum();
        Arrays.asList(new String[]{"Name", "Value"});
        ArrayList names = new ArrayList();
        ArrayList values = new ArrayList();
        names.add("Count");
        values.add(String.valueOf(scoreStatistics.count));
        names.add("Highest Score");
        highestArgs[0] = scoreStatistics.highest;
        values.add(String.format("%.0f", highestArgs));
        names.add("Lowest Score");
        lowestArgs[0] = scoreStatistics.lowest;
        values.add(String.format("%.0f", lowestArgs));
        names.add("Mean Score");
        meanArgs[0] = scoreStatistics.mean;
        values.add(String.format("%.0f", meanArgs));
        names.add("Median Score");
        medianArgs[0] = scoreStatistics.median;
        values.add(String.format("%.0f", medianArgs));
        names.add("Mode Score");
        modeArgs[0] = scoreStatistics.mode();
        values.add(String.format("%.0f", modeArgs));
        names.add("Total Time Spent");
        values.add(ClassroomHelper.formatDuration(totalTime, "hour", "minute", "second", true));
        names.add("Average Speed");
        StringBuilder speed = new StringBuilder();
        // Average speed is total score times 60 over total time: a score sum of 150 over a total
        // time of 300 gives 30.
        speed.append(MathParser.formatNumber(3, (totalScore * 60.0d) / totalTime));
        speed.append(" score per minute");
        values.add(speed.toString());
        StringBuilder timeline = new StringBuilder();
        // The long entry dates are cast to int before formatting.
        timeline.append(ClassroomHelper.formatDate((int) firstDate, "MMMM dd, yyyy"));
        timeline.append(" to ");
        timeline.append(ClassroomHelper.formatDate((int) lastDate, "MMMM dd, yyyy"));
        names.add("Timeline");
        values.add(timeline.toString());
        LinkedHashMap summary = new LinkedHashMap();
        summary.put("Name", names);
        summary.put("Value", values);
        return summary;
    }

    /**
     * Builds a per-season table for one subject from each result's parsed question data: how many
     * questions were given, how many were attempted, which were never answered correctly, and the
     * summed mark values shown as Time Spent. Returns an empty map for fewer than two results or
     * when no question data was collected.
     */
    public static LinkedHashMap buildSeasonTable(String subject, List results) {
        Integer zero = 0;
        if (results.size() < 2) {
            return new LinkedHashMap();
        }
        HashMap startCounts = new HashMap();
        HashMap attemptCounts = new HashMap();
        HashMap timeSpent = new HashMap();
        HashMap failedQuestions = new HashMap();
        HashMap passedQuestions = new HashMap();
        // Results that do not list the subject are ignored; a result whose data fails to parse or
        // lacks the subject throws inside the try, and its remaining questions are skipped
        // silently.
        for (ResultTable resultTable : (List<ResultTable>) results) {
            if (resultTable.getSubjectScores().containsKey(subject)) {
                try {
                    Iterator iterator = ((SubjectResult) new AttemptState(resultTable.parseData()).subjectStats.get(subject)).questionResults.iterator();
                    while (iterator.hasNext()) {
                        QuestionResult questionData = (QuestionResult) iterator.next();
                        String season = questionData.season;
                        String questionId = questionData.questionId;
                        // The first sighting of a season creates all five accumulators together,
                        // so later lookups for that season never return null.
                        if (!startCounts.containsKey(season)) {
                            startCounts.put(season, zero);
                            attemptCounts.put(season, zero);
                            timeSpent.put(season, zero);
                            failedQuestions.put(season, new ArrayList());
                            passedQuestions.put(season, new ArrayList());
                        }
                        startCounts.put(season, Integer.valueOf(((Integer) startCounts.get(season)).intValue() + 1));
                        if (questionData.isAttempted()) {
                            attemptCounts.put(season, Integer.valueOf(((Integer) attemptCounts.get(season)).intValue() + 1));
                            // A question stays in the failed list only while it has never been
                            // answered correctly. If Q3 is wrong in one result it is added; if
                            // correct in a later one it moves to passed; if wrong again afterwards
                            // it is not re-added because passed already holds it.
                            if (questionData.isCorrect()) {
                                // A later correct answer clears an earlier failure
                                ((List) failedQuestions.get(season)).remove(questionId);
                                if (!((List) passedQuestions.get(season)).contains(questionId)) {
                                    ((List) passedQuestions.get(season)).add(questionId);
                                }
                            } else if (!((List) failedQuestions.get(season)).contains(questionId) && !((List) passedQuestions.get(season)).contains(questionId)) {
                                ((List) failedQuestions.get(season)).add(questionId);
                            }
                        }
                        // Time is added for every question given, attempted or not.
                        timeSpent.put(season, Integer.valueOf(((Integer) timeSpent.get(season)).intValue() + questionData.time));
                    }
                } catch (Exception unused) {
                }
            }
        }
        if (startCounts.isEmpty()) {
            return new LinkedHashMap();
        }
        // Rows are ordered by season name, and every column is filled in that same order so row i
        // lines up across columns.
        ArrayList seasons = new ArrayList(startCounts.keySet());
        Collections.sort(seasons);
        ArrayList startColumn = new ArrayList();
        ArrayList attemptColumn = new ArrayList();
        ArrayList failedColumn = new ArrayList();
        ArrayList timeColumn = new ArrayList();
        Iterator seasonIterator = seasons.iterator();
        while (seasonIterator.hasNext()) {
            String season = (String) seasonIterator.next();
            startColumn.add(((Integer) startCounts.get(season)).toString());
            attemptColumn.add(((Integer) attemptCounts.get(season)).toString());
            timeColumn.add(ClassroomHelper.formatSeconds(((Integer) timeSpent.get(season)).intValue()));
            List failed = (List) failedQuestions.get(season);
            // A season with no failed questions shows "-" instead of an empty cell; otherwise the
            // sorted ids are joined with ", ".
            if (failed.isEmpty()) {
                failedColumn.add("-");
            } else {
                failed.sort(new EntryComparator((byte) 13));
                StringBuilder sb = new StringBuilder();
                Iterator failedIterator = failed.iterator();
                if (failedIterator.hasNext()) {
                    while (true) {
                        sb.append((CharSequence) failedIterator.next());
                        if (!failedIterator.hasNext()) {
                            break;
                        }
                        sb.append(", ");
                    }
                }
                failedColumn.add(sb.toString());
            }
        }
        List headers = Arrays.asList("Season", "Start Count", "Attempt Count", "Failed Questions", "Time Spent");
        LinkedHashMap table = new LinkedHashMap();
        table.put((String) headers.get(0), seasons);
        table.put((String) headers.get(1), startColumn);
        table.put((String) headers.get(2), attemptColumn);
        table.put((String) headers.get(3), failedColumn);
        table.put((String) headers.get(4), timeColumn);
        return table;
    }

    /**
     * Builds a per-subject statistics table from all results, ordering rows by the comparator
     * applied to each subject's median score. label is appended to the Max, Min, Mean, Median and
     * Mode headers, and wholeNumbers chooses zero or one decimal place.
     */
    public static LinkedHashMap buildSubjectTable(List results, String label, boolean wholeNumbers) {
        LinkedHashMap scoresBySubject = new LinkedHashMap();
        for (ResultTable resultTable : (List<ResultTable>) results) {
            HashMap subjectScores = collectSubjectScores(Collections.singletonList(resultTable), label.equals("Score"));
            for (String subject : (Set<String>) subjectScores.keySet()) {
                Double score = (Double) ((Map.Entry) ((List) subjectScores.get(subject)).get(0)).getValue();
                score.getClass();
                if (!scoresBySubject.containsKey(subject)) {
                    scoresBySubject.put(subject, new ArrayList());
                }
                ((List) scoresBySubject.get(subject)).add(score);
            }
        }
        // The subjects, timeSpents and numberQuestions strings are parallel comma lists: the value
        // at position i belongs to subject i, so each list needs at least as many entries as
        // subjects or the index lookup throws. Values are trimmed before parseInt, which throws on
        // non-numbers.
        HashMap timesBySubject = new HashMap();
        for (ResultTable resultTable : (List<ResultTable>) results) {
            String[] subjects = resultTable.subjects.split(",");
            String[] times = resultTable.timeSpents.split(",");
            int length = subjects.length;
            HashMap timesForResult = new HashMap();
            for (int i = 0; i < length; i++) {
                // A subject listed twice in one result keeps only its last time, because the
                // per-result map is keyed by subject.
                timesForResult.put(subjects[i], Integer.valueOf(Integer.parseInt(times[i].trim())));
            }
            for (String subject : (Set<String>) timesForResult.keySet()) {
                Integer time = (Integer) timesForResult.get(subject);
                time.getClass();
                if (!timesBySubject.containsKey(subject)) {
                    timesBySubject.put(subject, new ArrayList());
                }
                ((List) timesBySubject.get(subject)).add(time);
            }
        }
        // Entry dates are collected per subject in result order, one per occurrence in the
        // subjects list.
        HashMap datesBySubject = new HashMap();
        for (ResultTable resultTable : (List<ResultTable>) results) {
            for (String subject : resultTable.subjects.split(",")) {
                if (!datesBySubject.containsKey(subject)) {
                    datesBySubject.put(subject, new ArrayList());
                }
                ((List) datesBySubject.get(subject)).add(Long.valueOf(resultTable.entryDate));
            }
        }
        LinkedHashMap medians = new LinkedHashMap();
        LinkedHashMap totalTimes = new LinkedHashMap();
        for (String subject : (Set<String>) scoresBySubject.keySet()) {
            ArrayList sortedScores = new ArrayList((Collection) scoresBySubject.get(subject));
            // Every subject that has scores must also appear in some result's subjects list, or
            // the time lookup here is null and throws.
            totalTimes.put(subject, ((List) timesBySubject.get(subject)).stream().mapToInt(new IntMapper((byte) 0)).sum());
            Collections.sort(sortedScores);
            medians.put(subject, ScoreStatistics.percentile(sortedScores.stream().mapToDouble(new DoubleMapper((byte) 1)).toArray(), 0.5d));
        }
        // Subjects are sorted by their median entries and reduced to names, which sets the row
        // order for every column below.
        ArrayList medianEntries = new ArrayList(medians.entrySet());
        medianEntries.sort(new EntryComparator((byte) 14));
        List<String> orderedSubjects = (List) medianEntries.stream().map(new ValueConverter((byte) 24)).collect(Collectors.toList());
        HashMap questionCountsBySubject = new HashMap();
        for (ResultTable resultTable : (List<ResultTable>) results) {
            String[] subjects = resultTable.subjects.split(",");
            String[] questionCounts = resultTable.numberQuestions.split(",");
            int length = subjects.length;
            HashMap countsForResult = new HashMap();
            for (int i = 0; i < length; i++) {
                countsForResult.put(subjects[i], Integer.valueOf(Integer.parseInt(questionCounts[i].trim())));
            }
            for (String subject : (Set<String>) countsForResult.keySet()) {
                Integer count = (Integer) countsForResult.get(subject);
                count.getClass();
                if (!questionCountsBySubject.containsKey(subject)) {
                    questionCountsBySubject.put(subject, new ArrayList());
                }
                ((List) questionCountsBySubject.get(subject)).add(count);
            }
        }
        ArrayList subjectColumn = new ArrayList();
        ArrayList practiceCountColumn = new ArrayList();
        ArrayList questionCountColumn = new ArrayList();
        ArrayList meanColumn = new ArrayList();
        ArrayList medianColumn = new ArrayList();
        ArrayList modeColumn = new ArrayList();
        ArrayList timeColumn = new ArrayList();
        ArrayList maxColumn = new ArrayList();
        ArrayList minColumn = new ArrayList();
        ArrayList timelineColumn = new ArrayList();
        // Numbers are formatted in the default locale, so the decimal separator follows the device
        // setting.
        String format = wholeNumbers ? "%.0f" : "%.1f";
        DateTimeFormatter formatter = DateTimeFormat.forPattern("MMMM dd, yyyy");
        for (String subject : orderedSubjects) {
            List scores = (List) scoresBySubject.get(subject);
            ArrayList sortedScores = new ArrayList(scores);
            Collections.sort(sortedScores);
            Collection questionCounts = (List) questionCountsBySubject.get(subject);
            ScoreStatistics scoreStatistics = new ScoreStatistics(sortedScores);
            subjectColumn.add(subject);
            practiceCountColumn.add(Integer.toString(scores.size()));
            questionCountColumn.add(Integer.toString(questionCounts.stream().mapToInt(new IntMapper((byte) 0)).sum()));
            maxColumn.add(String.format(Locale.getDefault(), format, scoreStatistics.highest));
            minColumn.add(String.format(Locale.getDefault(), format, scoreStatistics.lowest));
            meanColumn.add(String.format(Locale.getDefault(), format, scoreStatistics.mean));
            medianColumn.add(String.format(Locale.getDefault(), format, scoreStatistics.median));
            modeColumn.add(String.format(Locale.getDefault(), format, scoreStatistics.mode()));
            timeColumn.add(ClassroomHelper.formatSeconds(((Integer) totalTimes.get(subject)).intValue()));
            // firstDate is the subject's first collected date. lastDate stays the same when the
            // subject has one score, and otherwise is the date at position count minus one, which
            // relies on dates and scores being collected in the same order and number.
            long firstDate = (Long) ((List) datesBySubject.get(subject)).get(0);
            long lastDate = (Long) ((List) datesBySubject.get(subject)).get(0);
            if (scores.size() > 1) {
                lastDate = (Long) ((List) datesBySubject.get(subject)).get(scores.size() - 1);
            }
            StringBuilder timeline = new StringBuilder();
            // Dates are treated as seconds since 1970-01-01 in the default time zone and cast to
            // int; 86400 renders as January 02, 1970.
            timeline.append(new DateTime(1970, 1, 1, 0, 0, 0).plusSeconds((int) firstDate).toString(formatter));
            timeline.append(" to ");
            timeline.append(new DateTime(1970, 1, 1, 0, 0, 0).plusSeconds((int) lastDate).toString(formatter));
            timelineColumn.add(timeline.toString());
        }
        // These header strings are the map keys, so they must match the list buildSubjectHtml
        // passes for the columns to be found.
        List headers = Arrays.asList("Subject", "Practice Count", "Question Count", "Max ".concat(label), "Min ".concat(label), "Mean ".concat(label), "Median ".concat(label), "Mode ".concat(label), "Time Spent", "Timeline");
        LinkedHashMap table = new LinkedHashMap();
        table.put((String) headers.get(0), subjectColumn);
        table.put((String) headers.get(1), practiceCountColumn);
        table.put((String) headers.get(2), questionCountColumn);
        table.put((String) headers.get(3), maxColumn);
        table.put((String) headers.get(4), minColumn);
        table.put((String) headers.get(5), meanColumn);
        table.put((String) headers.get(6), medianColumn);
        table.put((String) headers.get(7), modeColumn);
        table.put((String) headers.get(8), timeColumn);
        table.put((String) headers.get(9), timelineColumn);
        return table;
    }

    /**
     * Wraps the subject table in a div; the header list repeats buildSubjectTable's keys in the
     * same order.
     */
    public static String buildSubjectHtml(List results, String label, boolean wholeNumbers) {
        return StringFormatter.concatThree("<div>", ComparatorUtils.buildHtmlTable(Arrays.asList("Subject", "Practice Count", "Question Count", "Max ".concat(label), "Min ".concat(label), "Mean ".concat(label), "Median ".concat(label), "Mode ".concat(label), "Time Spent", "Timeline"), buildSubjectTable(results, label, wholeNumbers), true), "</div>");
    }

    /**
     * Groups one value per subject per result, pairing it with the 1-based position of its result
     * in the list. With useScores the value is the subject score; otherwise it is a speed computed
     * from the parallel comma lists.
     */
    public static HashMap collectSubjectScores(List results, boolean useScores) {
        HashMap scoresBySubject = new HashMap();
        int index = 0;
        for (ResultTable resultTable : (List<ResultTable>) results) {
            index++;
            Map subjectValues;
            if (useScores) {
                subjectValues = resultTable.getSubjectScores();
            } else {
                // Speed is score times 60 over time, so a score of 30 with a time of 120 gives 15.
                // The loop runs over the scores list, so the subjects and times lists must be at
                // least as long.
                String[] subjects = resultTable.subjects.split(",");
                String[] scores = resultTable.scores.split(",");
                String[] times = resultTable.timeSpents.split(",");
                int length = scores.length;
                HashMap speeds = new HashMap();
                for (int i = 0; i < length; i++) {
                    double time = Double.parseDouble(times[i].trim());
                    // Score per minute, zero when no time was recorded
                    double speed = 0.0d;
                    if (!(time <= 0.0d)) {
                        speed = Double.parseDouble(scores[i].trim()) * 60.0d / time;
                    }
                    speeds.put(subjects[i], speed);
                }
                subjectValues = speeds;
            }
            for (String subject : (Set<String>) subjectValues.keySet()) {
                Double value = (Double) subjectValues.get(subject);
                value.getClass();
                if (!scoresBySubject.containsKey(subject)) {
                    scoresBySubject.put(subject, new ArrayList());
                }
                ((List) scoresBySubject.get(subject)).add(new AbstractMap.SimpleEntry(Integer.valueOf(index), value));
            }
        }
        return scoresBySubject;
    }

    /**
     * Sums question count, score and obtainable mark per topic for one subject across all results.
     * Fewer than two results or fewer than two topics give an empty map.
     */
    public static LinkedHashMap buildTopicTable(String subject, List results) {
        if (results == null || results.size() < 2) {
            return new LinkedHashMap();
        }
        HashMap topicTotals = new HashMap();
        for (ResultTable resultTable : (List<ResultTable>) results) {
            if (resultTable.getSubjectScores().containsKey(subject)) {
                try {
                    SubjectResult subjectResult = (SubjectResult) new AttemptState(resultTable.parseData()).subjectStats.get(subject);
                    if (subjectResult != null && subjectResult.topics != null) {
                        for (String topic : (Set<String>) subjectResult.topics.keySet()) {
                            TopicStats topicStats = (TopicStats) subjectResult.topics.get(topic);
                            if (!topicTotals.containsKey(topic)) {
                                TopicStats emptyStats = new TopicStats();
                                emptyStats.score = 0.0d;
                                emptyStats.obtainableMark = 0.0d;
                                emptyStats.questionCount = 0;
                                topicTotals.put(topic, emptyStats);
                            }
                            TopicStats totals = (TopicStats) topicTotals.get(topic);
                            totals.questionCount += topicStats.questionCount;
                            totals.score += topicStats.score;
                            totals.obtainableMark += topicStats.obtainableMark;
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }
        // A single topic would make the comparison table meaningless, so at least two are
        // required.
        if (topicTotals.size() < 2) {
            return new LinkedHashMap();
        }
        ArrayList topicEntries = new ArrayList(topicTotals.entrySet());
        // Rows are sorted by the comparator and reduced to topic names, and the other columns
        // follow that order.
        topicEntries.sort(new EntryComparator((byte) 15));
        List<String> topics = (List) topicEntries.stream().map(new ValueConverter((byte) 24)).collect(Collectors.toList());
        ArrayList questionCountColumn = new ArrayList();
        ArrayList scoreColumn = new ArrayList();
        ArrayList obtainableColumn = new ArrayList();
        for (String topic : topics) {
            TopicStats totals = (TopicStats) topicTotals.get(topic);
            questionCountColumn.add(Integer.toString(totals.questionCount));
            scoreColumn.add(String.format(Locale.getDefault(), "%.0f", totals.score));
            obtainableColumn.add(String.format(Locale.getDefault(), "%.0f", totals.obtainableMark));
        }
        List headers = Arrays.asList("Topic", "Question Count", "Score", "Obtainable Mark");
        LinkedHashMap table = new LinkedHashMap();
        table.put((String) headers.get(0), topics);
        table.put((String) headers.get(1), questionCountColumn);
        table.put((String) headers.get(2), scoreColumn);
        table.put((String) headers.get(3), obtainableColumn);
        return table;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Joins the floats with commas and no spaces; an empty array gives an empty string.
     * parseFloats reverses this after the caller splits on commas.
     */
    public static String joinFloats(float[] values) {
        StringBuilder sb = new StringBuilder();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }

    /**
     * Size is the tight bounding box of the glyphs as reported by getTextBounds, which can differ
     * from the advance width.
     */
    public static Size measureText(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return new Size(rect.width(), rect.height());
    }

    /**
     * Adds padding to the width only; the height is left unchanged.
     */
    public static Size measureTextWithPadding(String text, Paint paint, int padding) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return new Size(rect.width() + padding, rect.height());
    }

    /**
     * Opens an SMS composer addressed to phoneNumber with the message prefilled in the sms_body
     * extra; if no app handles SENDTO the exception reaches the caller.
     */
    public static void sendSms(Context context, String message, String phoneNumber) {
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        intent.putExtra("sms_body", message);
        context.startActivity(intent);
    }

    /**
     * Returns an HTML season report for one subject, or a not-enough-data result flagged false
     * when there are fewer than two results or the season table is empty.
     */
    public static AnalysisResult buildSeasonReport(String subject, List results) {
        if (results.size() < 2) {
            return new AnalysisResult("There is no sufficient data to analyze.", false);
        }
        List headers = Arrays.asList("Season", "Start Count", "Attempt Count", "Failed Questions", "Time Spent");
        LinkedHashMap seasonTable = buildSeasonTable(subject, results);
        if (seasonTable.size() == 0) {
            return new AnalysisResult("There is no sufficient data to analyze.", false);
        }
        // The headers must match buildSeasonTable's keys exactly, since the HTML table looks up
        // each column by header.
        String html = ComparatorUtils.wrapSection(StringFormatter.concatFive("<h3>", subject, " Question Analysis</h3>", ComparatorUtils.buildHtmlTable(headers, seasonTable, true), "<p><h3>Note</h3><ul><li>Start Count - the number of questions available to answer when the test starts.</li><li>Attempt Count - the number of questions you actually answered. A question is said to be attempted when an option is selected (for objective question) or answered typed (for theory question).</li><li>Failed Questions - these are the question numbers of questions you incorrectly attempted. These are questions you attempted once or many times but still failed them. This means you have never answered those questions correctly even after multiple trials. If a failed question is correctly answered after subsequent attempt, it will be removed from the list.</li></ul></p>"), ComparatorUtils.buildTitle("Analysis"));
        return new AnalysisResult(html, true);
    }

    /**
     * Same shape as buildSeasonReport but for topics; null results are also treated as
     * insufficient data.
     */
    public static AnalysisResult buildTopicReport(String subject, List results) {
        if (results != null && results.size() >= 2) {
            List headers = Arrays.asList("Topic", "Question Count", "Score", "Obtainable Mark");
            LinkedHashMap topicTable = buildTopicTable(subject, results);
            if (topicTable.size() == 0) {
                return new AnalysisResult("There is no sufficient data to analyze.", false);
            }
            String html = ComparatorUtils.wrapSection(StringUtils2.concatFour("<h3>", subject, " Topic Analysis</h3>", ComparatorUtils.buildHtmlTable(headers, topicTable, true)), ComparatorUtils.buildTitle("Analysis"));
            return new AnalysisResult(html, true);
        }
        return new AnalysisResult("There is no sufficient data to analyze.", false);
    }

    /**
     * Renders the drawable at its intrinsic size and tints it. Bitmap.createBitmap throws
     * IllegalArgumentException when that width or height is 0 or less, as it is for drawables
     * without an intrinsic size.
     */
    public static Bitmap loadTintedBitmap(Context context, int drawableRes, int color) {
        Drawable drawable = context.getDrawable(drawableRes);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return tintBitmap(bitmap, color);
    }

    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        // SRC_IN keeps the source's alpha and replaces its color, so the shape keeps its outline
        // and is filled with the given color.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(tinted).drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return tinted;
    }

    /**
     * Encodes the bitmap as PNG and wraps the Base64 text in a data URI; PNG is lossless, so the
     * quality argument of 100 has no effect.
     */
    public static String bitmapToDataUri(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return StringFormatter.concatTwo("data:image/png;charset=utf-8;base64,", Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0));
    }

    /**
     * Float.valueOf throws NumberFormatException for any entry that is not a number.
     */
    public static float[] parseFloats(String[] values) {
        float[] floats = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            floats[i] = Float.valueOf(values[i]).floatValue();
        }
        return floats;
    }

    /**
     * Parses the UTF-8 bytes of the string into a DOM document, returning null when the builder
     * cannot be created or parsing fails.
     */
    public static Document parseXml(String xml) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // Turning off external general and parameter entities stops the parser from fetching
            // or reading outside content referenced by the input.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException unused) {
            // Not every parser supports these features
        }
        Document document = null;
        try {
            DocumentBuilder documentBuilder = factory.newDocumentBuilder();
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            document = documentBuilder.parse(byteArrayInputStream);
            byteArrayInputStream.close();
            return document;
        } catch (ParserConfigurationException | SAXException | IOException unused) {
            return document;
        }
    }

    /**
     * Delegates the throwing to EventPayloadC.throwNullError with the given message when value is
     * null.
     */
    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            EventPayloadC.throwNullError(message);
        }
    }

    /**
     * Opens the raw resource and copies it into file, closing the resource stream afterwards
     * whatever the outcome; a failure to close it is ignored.
     */
    public static boolean copyRawResourceToFile(File file, Resources resources, int resId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resId);
            return copyStreamToFile(file, inputStream);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused) {
                }
            }
        }
    }

    /**
     * Overwrites file with the whole stream and returns true, or returns false after logging when
     * any read or write fails, which can leave a partly written file. The input stream is left
     * open for the caller to close.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are allowed for this thread only while copying; the old policy is restored
        // in finally even on failure.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
            StrictMode.setThreadPolicy(policy);
        }
    }

    /**
     * Renders bytes as an escaped string: quotes and backslash get a backslash, the common control
     * bytes use letter escapes, printable ASCII 32 to 126 is kept, and everything else becomes a
     * three-digit octal escape.
     */
    public static String escapeProtoBytes(ByteString byteSequence) {
        StringBuilder sb = new StringBuilder(byteSequence.size());
        for (int i = 0; i < byteSequence.size(); i++) {
            byte byteAt = byteSequence.byteAt(i);
            if (byteAt == 34) {
                sb.append("\\\"");
            } else if (byteAt == 39) {
                sb.append("\\'");
            } else if (byteAt != 92) {
                switch (byteAt) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        if (byteAt >= 32 && byteAt <= 126) {
                            sb.append((char) byteAt);
                            break;
                        } else {
                            // Three-digit octal escape
                            sb.append('\\');
                            // byteAt is sign-extended to int, but masking each shifted group to 2
                            // or 3 bits still gives the unsigned octal digits: byte -1 becomes
                            // \377 and byte 0 becomes \000.
                            sb.append((char) (((byteAt >>> 6) & 3) + 48));
                            sb.append((char) (((byteAt >>> 3) & 7) + 48));
                            sb.append((char) ((byteAt & 7) + 48));
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }

    /**
     * Resolves a theme color attribute the same way as resolveThemeColor. When the theme lacks it,
     * a message naming the view class and the attribute resource is passed to
     * ReflectionLogger.log, and 0 is returned if that call comes back.
     */
    public static int getThemeColorOrThrow(View view, int attr) {
        Context context = view.getContext();
        Context themeContext = view.getContext();
        String canonicalName = view.getClass().getCanonicalName();
        TypedValue typedValue = Checks2.resolveAttribute(attr, themeContext.getTheme());
        if (typedValue != null) {
            int resourceId = typedValue.resourceId;
            if (resourceId != 0) {
                return context.getColor(resourceId);
            }
            return typedValue.data;
        }
        ReflectionLogger.log("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{canonicalName, themeContext.getResources().getResourceName(attr)});
        return 0;
    }
}
