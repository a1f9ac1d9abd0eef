/*
 * Gathers static helpers: shuffling with one shared Random, string and path building, reading
 * child text from parsed XML, message dialogs and store pages, logging and error forwarding, and
 * reading a clock reference from a transport stream packet. The only instance method returns
 * System.nanoTime(), so an instance serves as a time source. Several methods are aliases that
 * delegate to another helper. No state is shared except the random field.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Shuffling, paths, XML child text, message dialogs and logging; as an instance it is the
 * nanosecond ticker a Stopwatch reads.
 */
public class ListShuffler {
    /**
     * Both shuffle methods draw from this field, so replacing it with a seeded Random makes their
     * results repeatable.
     */
    public static Random random = new Random();

    /** Nanoseconds of the system clock. */
    public long read() {
        // Only the difference between two readings has meaning; the value is not a wall-clock
        // time.
        return System.nanoTime();
    }

    // ---- lists

    public static void shuffle(List list) {
        Collections.shuffle(list, random);
    }

    public static void shuffle(Object[] array) {
        // Fisher–Yates: going from the end, each slot swaps with a random slot at or before it.
        // The loop stops at 1 because the last slot has no other choice. With a uniform nextInt,
        // every order is equally likely.
        for (int i = array.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            Object t = array[i];
            array[i] = array[j];
            array[j] = t;
        }
    }

    /** from, from + 1, ..., to. */
    public static int[] range(int from, int to) {
        // range(3, 5) gives [3, 4, 5]; range(5, 3) gives an empty array.
        if (to < from) {
            return new int[0];
        }
        int[] values = new int[to - from + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = from + i;
        }
        return values;
    }

    public static boolean contains(String[] values, String value) {
        if (values == null) {
            return false;
        }
        for (String v : values) {
            // The match ignores case. A null value never matches, because equalsIgnoreCase(null)
            // is false.
            if (v.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsIgnoreCase(String value, List list) {
        for (Object item : list) {
            // Null entries are skipped; the others are compared through toString(), ignoring case.
            if (item != null && item.toString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    // ---- strings and paths

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    public static boolean isBlank(String value) {
        // Whitespace-only text counts as blank, since trim() removes it all.
        return value == null || value.trim().length() == 0;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // The separator goes only between parts, and only once something has been written:
            // join("", "a") gives "a", and join("a", "b") gives "a/b" on Android.
            if (sb.length() > 0) {
                sb.append(File.separatorChar);
            }
            sb.append(part);
        }
        return sb.toString();
    }

    public static String joinPath(String... parts) {
        File file = null;
        for (String part : parts) {
            // Each part is resolved against the path built so far. With no parts the result is "".
            file = file == null ? new File(part) : new File(file, part);
        }
        return file == null ? "" : file.getPath();
    }

    public static String buildPath(String a, String b) {
        return joinPath(a, b);
    }

    /** The value padded with padding to size characters, on the right or the left. */
    public static String pad(int size, String value, String padding, boolean right) {
        StringBuilder sb = new StringBuilder(value);
        // The padding is added whole, so a longer padding can overshoot: pad(5, "ab", "xy", true)
        // gives "abxyxy".
        while (sb.length() < size) {
            if (right) {
                sb.append(padding);
            } else {
                sb.insert(0, padding);
            }
        }
        return sb.toString();
    }

    /** "land_area" becomes "Land Area". */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        // Underscores become spaces and the words are split on runs of whitespace. Only the first
        // letter of each word is raised and the rest is kept: "land_AREA" gives "Land AREA".
        String[] words = text.replace('_', ' ').trim().split("\\s+");
        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            // Blank text splits into a single empty word, which is skipped, so the result is "".
            if (word.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString();
    }

    /** Replaces each key, in any case, by the value at its position. */
    public static String fillTemplate(String text, String[] keys, String[] values) {
        // Keys are applied in order, so later keys also match text put in by earlier values.
        // Quoting makes each key literal, quoteReplacement keeps "$" and "\" in values literal,
        // and a null value deletes the key.
        for (int i = 0; i < keys.length; i++) {
            // Keys match without regard to case, as in AppConfig.replacePlaceholders.
            text = Pattern.compile(Pattern.quote(keys[i]), Pattern.CASE_INSENSITIVE).matcher(text)
                    .replaceAll(Matcher.quoteReplacement(values[i] == null ? "" : values[i]));
        }
        return text;
    }

    // ---- XML

    public static Document parseXml(String xml) {
        try {
            // The text is read as UTF-8. Any parser or configuration failure becomes an
            // IllegalArgumentException that carries the cause.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid XML", e);
        }
    }

    /** The text of the first child element with that tag, or "". */
    public static String getChildText(Element element, String tag) {
        // Only direct children are checked. getTextContent() joins all text nested under the
        // match.
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE && tag.equals(node.getNodeName())) {
                return node.getTextContent();
            }
        }
        return "";
    }

    public static String childText(Element element, String tag) {
        return getChildText(element, tag);
    }

    // ---- screens

    public static void loadHtml(WebView webView, String html) {
        // The asset base URL lets relative links and images in the HTML load from the app's
        // assets.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    public static void showMessage(Context context, String message, String title) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public static void showDialog(Context context, String message, String title) {
        showMessage(context, message, title);
    }

    public static void showAlert(Context context, String message, String title) {
        showMessage(context, message, title);
    }

    public static void alert(Context context, String message, String title) {
        showMessage(context, message, title);
    }

    public static void openPackage(Context context, String packageName) {
        try {
            // The market scheme opens the store app. When no activity handles it, the web address
            // of the same page is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void rateApp(Context context, String packageName) {
        openPackage(context, packageName);
    }

    // ---- logging

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    public static void logThrowable(Throwable t) {
        Log.e("ListShuffler", String.valueOf(t.getMessage()), t);
    }

    public static void onError(Throwable t) {
        // Hands t to the thread's uncaught-exception handler as if the thread had thrown it; it is
        // only logged when no handler is returned.
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, t);
        } else {
            logThrowable(t);
        }
    }

    /** The position of the first entry equal to item, or -1 when there is none. */
    public static int indexOf(Object[] items, Object item) {
        // Entries are compared with equals, so a null item finds the first null entry.
        return java.util.Arrays.asList(items).indexOf(item);
    }

    /**
     * The program clock reference of the transport stream packet at startOfPacket when it belongs
     * to the given pid and carries one, else the unset time (Long.MIN_VALUE + 1).
     */
    public static long readTimestamp(ByteBuffer2 packet, int startOfPacket, int pcrPid) {
        // The packet starts with a 4-byte header followed by the adaptation field length byte,
        // which is why at least 5 bytes are required.
        packet.setPosition(startOfPacket);
        if (packet.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = packet.readInt();
        // A transport error, another pid or no adaptation field means no clock reference.
        if ((header & 0x800000) != 0 || ((header & 0x1FFF00) >> 8) != pcrPid || (header & 0x20) == 0) {
            return -9223372036854775807L;
        }
        int adaptationFieldLength = packet.readUnsignedByte();
        // A length of at least 7 covers the flags byte plus the 6 bytes of the clock reference.
        if (adaptationFieldLength >= 7 && packet.bytesLeft() >= 7) {
            int flags = packet.readUnsignedByte();
            // The clock reference flag; without it the field carries no timestamp.
            if ((flags & 0x10) == 0x10) {
                byte[] pcr = new byte[6];
                packet.readBytes(pcr, 0, pcr.length);
                // The 33-bit base is the first 33 bits of the 6 bytes: 8 + 8 + 8 + 8 from the
                // first four bytes, plus the top bit of the fifth. The 9-bit extension that
                // follows is dropped.
                return (pcr[0] & 0xFFL) << 25 | (pcr[1] & 0xFFL) << 17 | (pcr[2] & 0xFFL) << 9
                        | (pcr[3] & 0xFFL) << 1 | (pcr[4] & 0xFFL) >> 7;
            }
        }
        return -9223372036854775807L;
    }
}
