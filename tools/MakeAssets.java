/*
 * Generates encrypted asset files under src/main/assets from sources under tools/assets-src. main
 * runs the steps in turn. Each step reads a source with read, may reshape JSON through the Json
 * reader and writer and flatten, then encrypts with encryptDes or encryptAes and saves through
 * write. Content configs fan out: config reads an index whose data entries name content folders,
 * content derives a DES key from each folder's mergeinfo and writes its settings and question
 * files, and materials writes AES files for a classroom index. Keys for content, materials and
 * maps are derived from data rather than passed in.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds the encrypted files of src/main/assets from the plain sources in tools/assets-src.
 * Run from the repository root: java tools/MakeAssets.java
 *
 * The keys are the ones the app's readers use (AndroidUtils.decryptDes / createDecryptStream):
 * DES/ECB/PKCS5 in Base64 with the first 8 UTF-8 bytes of the key string, and AES/CBC/PKCS5 for
 * lecture materials. Files that the app reads as plain text are kept in src/main/assets directly.
 *
 * Source conventions:
 * - a config JSON (mconf.json, duc.json, map files) may hold objects and arrays where the app
 *   expects JSON text in a string; they are written as that text (array elements too).
 * - in ssetting.json a value "@name" is replaced by the text of the file name beside it.
 * - question files sit at <content>/<foldername>/<folder>/<subset>.xml and are written as
 *   <subset> + QUESTION_EXT, DES-encrypted with the content's merge key.
 * - a lecture material of the classroom index (the "learn" value) sits at <content>/material/<Filename>
 *   and is written as material/<name before the first dot>.lem, AES-encrypted with the item's Key or
 *   the classroom key; its FileSize must be the size of that .lem. A material without a source is
 *   left out (the app downloads it).
 */
public class MakeAssets {
    /**
     * Every source path resolves against SRC and every output against OUT, both relative to the
     * working directory, so the tool must be started from the repository root.
     */
    static final Path SRC = Paths.get("tools/assets-src");
    static final Path OUT = Paths.get("src/main/assets");
    /** Extension of a subset's question file in assets; the source is <subset>.xml. */
    static final String QUESTION_EXT = ".xml";

    /**
     * Each step except content returns quietly when its source file is absent, so a partial source
     * tree builds only what exists; the steps write separate files, so their order only changes
     * the printed log.
     */
    public static void main(String[] args) throws Exception {
        config("res", "changeme");
        config("rep", "<config-key>");
        config("lecture", "SECRET_PLACEHOLDER");
        jsonFile("app/lit.json", "app/lit.txt", "DECRYPTION_KEY", false);
        jsonFile("app/duc.json", "app/duc.txt", "CHANGEME", true);
        // Stat files s1.xml to s4.xml are encrypted as plain text with one shared key; they are
        // not parsed as XML.
        for (int i = 1; i <= 4; i++) {
            textFile("stat/s" + i + ".xml", "stat/s" + i + ".xml", "SECRET_PLACEHOLDER");
        }
        maps();
    }

    // ---- files

    /** <dir>/mconf.json to <dir>/mconf.tdl, then each content entry of its data. */
    static void config(String dir, String key) throws Exception {
        Path src = SRC.resolve(dir).resolve("mconf.json");
        if (!Files.exists(src)) return;
        // The config must hold a data array of objects with path and mergeinfo strings; a missing
        // data key makes the loop below throw.
        Map<String, Object> conf = Json.object(read(src));
        // flatten returns a new map, so conf itself keeps data as a list for the loop below, while
        // the written file holds it as JSON text.
        write(dir + "/mconf.tdl", encryptDes(Json.write(flatten(conf)), key));
        for (Object entry : (List<?>) conf.get("data")) {
            Map<?, ?> e = (Map<?, ?>) entry;
            content(dir + "/" + e.get("path"), (String) e.get("mergeinfo"));
        }
    }

    /** A content folder: ssetting.tds and every question file, both with the merge key. */
    static void content(String dir, String mergeInfo) throws Exception {
        // The merge key is the first 8 hex characters of scrambleKey's SHA-1 digest, which
        // DESKeySpec takes as 8 key bytes; a null mergeinfo throws inside scrambleKey.
        String mergeKey = scrambleKey(mergeInfo).substring(0, 8);
        Path src = SRC.resolve(dir);
        // Unlike config, this does not check for ssetting.json, so a content folder without one
        // stops the build.
        Map<String, Object> settings = Json.object(read(src.resolve("ssetting.json")));
        List<String> used = new ArrayList<>();
        for (Map.Entry<String, Object> e : settings.entrySet()) {
            Object v = e.getValue();
            if (v instanceof String && ((String) v).startsWith("@")) {
                String name = ((String) v).substring(1);
                used.add(name);
                // Replacing through the entry keeps the key's position in the LinkedHashMap, so
                // the written settings keep source order; for example a value "@tree.xml" becomes
                // the trimmed text of tree.xml beside ssetting.json.
                e.setValue(read(src.resolve(name)).trim());
            }
        }
        write(dir + "/ssetting.tds", encryptDes(Json.write(settings), mergeKey));
        for (String name : used) {
            // Only referenced .xml files are read as subject indexes; each needs a foldername
            // element and subject elements with folder and subset, or tagValue and childValue
            // throw.
            if (!name.endsWith(".xml")) continue;
            Document doc = parseXml(read(src.resolve(name)));
            String folderName = tagValue(doc, "foldername");
            NodeList subjects = doc.getElementsByTagName("subject");
            for (int i = 0; i < subjects.getLength(); i++) {
                Element s = (Element) subjects.item(i);
                String folder = folderName + "/" + childValue(s, "folder").trim();
                // subset is a comma list: "a, b" yields a.xml and b.xml in <foldername>/<folder>/,
                // each name trimmed.
                for (String subset : childValue(s, "subset").trim().split(",")) {
                    Path q = src.resolve(folder).resolve(subset.trim() + ".xml");
                    // A listed subset without a source file is skipped without a message.
                    if (!Files.exists(q)) continue;
                    // Parsing first makes a malformed question file stop the build; the parsed
                    // document is discarded and the text is read again for encryption.
                    parseXml(read(q));
                    write(dir + "/" + folder + "/" + subset.trim() + QUESTION_EXT, encryptDes(read(q).trim(), mergeKey));
                }
            }
        }
        // learn is read after the @ substitution, so its value may be given inline or as "@file".
        if (settings.containsKey("learn")) materials(dir, (String) settings.get("learn"), mergeInfo);
    }

    /** The materials of a classroom index, keyed as ContentConfig keys the classroom. */
    static void materials(String dir, String learn, String mergeInfo) throws Exception {
        // The classroom key is 32 hex characters of SHA-1 over mergeinfo followed by its
        // upper-case form, for example "abAB" for "ab"; at 32 ASCII bytes encryptAes uses it
        // directly as an AES-256 key.
        String classroomKey = sha1Hex(mergeInfo + mergeInfo.toUpperCase()).substring(0, 32);
        // learn must be a JSON object whose values are subjects with an item array; only items
        // whose type is FILE, in any case, are built.
        for (Object subject : Json.object(learn).values()) {
            for (Object o : (List<?>) ((Map<?, ?>) subject).get("item")) {
                Map<?, ?> item = (Map<?, ?>) o;
                if (!"FILE".equalsIgnoreCase((String) item.get("type"))) continue;
                Map<?, ?> file = (Map<?, ?>) item.get("file");
                String filename = (String) file.get("Filename");
                Path src = SRC.resolve(dir).resolve("material").resolve(filename);
                if (!Files.exists(src)) continue;
                // An empty Key selects the classroom key; a missing Key makes isEmpty throw.
                String key = (String) file.get("Key");
                byte[] lem = encryptAes(Files.readAllBytes(src), key.isEmpty() ? classroomKey : key);
                // PKCS5 padding adds 1 to 16 bytes up to a multiple of 16, so FileSize must be the
                // source size rounded up to the next full block: 100 bytes give 112, and 96 bytes
                // also give 112. FileSize may be a JSON number or a string, because its toString
                // is parsed.
                if (Long.parseLong(file.get("FileSize").toString()) != lem.length) {
                    throw new IllegalStateException(filename + ": FileSize must be " + lem.length);
                }
                // Only the text before the first dot names the output: intro.v2.pdf becomes
                // material/intro.lem, so two sources sharing that prefix write the same file.
                write(dir + "/material/" + filename.split("\\.")[0] + ".lem", lem);
            }
        }
    }

    /** A JSON file; with flat, its objects and arrays are written as JSON text (see flatten). */
    static void jsonFile(String from, String to, String key, boolean flat) throws Exception {
        Path src = SRC.resolve(from);
        if (!Files.exists(src)) return;
        Map<String, Object> json = Json.object(read(src));
        // Without flat, nested objects and arrays stay structured in the written JSON.
        write(to, encryptDes(Json.write(flat ? flatten(json) : json), key));
    }

    /**
     * Encrypts a trimmed text file unchanged; a missing source is skipped.
     */
    static void textFile(String from, String to, String key) throws Exception {
        Path src = SRC.resolve(from);
        if (!Files.exists(src)) return;
        write(to, encryptDes(read(src).trim(), key));
    }

    /** map/map.json to map/map.conf; each map's file is keyed by its base name. */
    static void maps() throws Exception {
        Path src = SRC.resolve("map/map.json");
        if (!Files.exists(src)) return;
        // map.json must be a top-level array of objects, each with a map file name; the index
        // itself is written compactly but not flattened.
        List<Object> index = Json.array(read(src));
        write("map/map.conf", encryptDes(Json.write(index), "ASSET_KEY_PLACEHOLDER"));
        for (Object o : index) {
            String file = (String) ((Map<?, ?>) o).get("map");
            String base = file.split("\\.")[0];
            // The key is the base repeated three times, lower-cased and cut to 8 characters: base
            // City gives citycitycity and key citycity. A base under 3 characters yields fewer
            // than 8, and substring throws.
            String key = (base + base + base).toLowerCase().substring(0, 8);
            // The source is always <base>.json, whatever extension the output name carries; unlike
            // map.json, it is not checked for existence.
            Path map = SRC.resolve("map").resolve(base + ".json");
            write("map/" + file, encryptDes(Json.write(flatten(Json.object(read(map)))), key));
        }
    }

    // ---- crypto: the encrypting side of AndroidUtils' readers

    static String encryptDes(String text, String key) throws Exception {
        // DESKeySpec takes the first 8 UTF-8 bytes of the key and throws InvalidKeyException if
        // there are fewer; later bytes are ignored, so keys that differ only after byte 8 encrypt
        // alike.
        DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        // ECB with a fixed key gives equal Base64 output for equal input, so rebuilding unchanged
        // sources reproduces the same files.
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The stream form read by createDecryptStream. */
    static byte[] encryptAes(byte[] data, String key) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.US_ASCII);
        // AES accepts only 16-, 24- or 32-byte keys; any other length is replaced by the first 16
        // bytes of its SHA-256, giving AES-128. The 32-character classroom key passes through
        // unchanged.
        if (keyBytes.length != 16 && keyBytes.length != 24 && keyBytes.length != 32) {
            keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(keyBytes), 16);
        }
        // The IV comes from the key string rather than from randomness: the first 16 hex
        // characters of its SHA-1, taken as 16 ASCII bytes, so output for a given key and input
        // never varies.
        IvParameterSpec iv = new IvParameterSpec(sha1Hex(key).substring(0, 16).getBytes(StandardCharsets.US_ASCII));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), iv);
        return cipher.doFinal(data);
    }

    /** As AndroidUtils.scrambleKey. */
    static String scrambleKey(String s) throws Exception {
        String output = s;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Odd indices prepend the character and even ones its decimal code, each in front of
            // what was built so far, starting from s itself: "ab" gives "97ab" at i=0, then
            // "b97ab", which is hashed.
            output = (i % 2 == 1) ? c + output : ((int) c) + output;
        }
        return sha1Hex(output);
    }

    static String sha1Hex(String input) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(input.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        // Each byte becomes two lower-case hex digits, so the result is always 40 characters long.
        for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    // ---- helpers

    /** Objects and arrays become JSON text; array elements that are not strings too. */
    static Map<String, Object> flatten(Map<String, Object> map) {
        // Only top-level values are converted and scalars pass through. Example: [1, {"x":2}, "s"]
        // becomes one string holding a JSON array of the strings 1, {"x":2} and s.
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            if (v instanceof List) {
                List<Object> items = new ArrayList<>();
                for (Object item : (List<?>) v) items.add(item instanceof String ? item : Json.write(item));
                v = Json.write(items);
            } else if (v instanceof Map) {
                v = Json.write(v);
            }
            out.put(e.getKey(), v);
        }
        return out;
    }

    static Document parseXml(String xml) throws Exception {
        // Throws on malformed XML, which content relies on to reject bad question files.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    static String tagValue(Document doc, String tag) {
        // Takes the first element with the tag anywhere in the document; a missing tag makes
        // item(0) null and throws NullPointerException.
        return doc.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    static String childValue(Element e, String tag) {
        // Searches all descendants, not only direct children, and leaves the text untrimmed for
        // the caller.
        return e.getElementsByTagName(tag).item(0).getTextContent();
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    static void write(String rel, String text) throws IOException {
        write(rel, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Creates missing parent folders and overwrites any existing file, then logs the path and byte
     * count.
     */
    static void write(String rel, byte[] data) throws IOException {
        Path p = OUT.resolve(rel);
        Files.createDirectories(p.getParent());
        Files.write(p, data);
        System.out.println(p + " (" + data.length + " bytes)");
    }

    /** A small JSON reader and writer: objects keep their order, numbers stay as written. */
    static final class Json {
        /**
         * s is the whole input and i the cursor into it; each parse builds a fresh Json, so no
         * cursor is shared between inputs.
         */
        final String s;
        int i;

        Json(String s) { this.s = s; }

        /**
         * The cast throws ClassCastException when the top-level value is not of the expected kind.
         */
        @SuppressWarnings("unchecked")
        static Map<String, Object> object(String text) { return (Map<String, Object>) new Json(text).parse(); }

        @SuppressWarnings("unchecked")
        static List<Object> array(String text) { return (List<Object>) new Json(text).parse(); }

        Object parse() {
            Object v = value();
            skip();
            // Anything but whitespace after the first value is rejected; empty or cut-off input
            // instead throws StringIndexOutOfBoundsException from charAt.
            if (i != s.length()) throw new IllegalArgumentException("trailing text at " + i);
            return v;
        }

        void skip() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                // An empty object is handled before the loop, because the loop always expects a
                // key first.
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    skip();
                    String k = string();
                    skip();
                    expect(':');
                    // A duplicate key keeps its first position in the map but takes the later
                    // value.
                    m.put(k, value());
                    skip();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect('}');
                    return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    skip();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect(']');
                    return l;
                }
            }
            if (c == '"') return string();
            // Anything else is read as a bare word up to a delimiter; words other than true, false
            // and null become Num without being checked as numbers, so 1.50 keeps its form.
            int start = i;
            while (i < s.length() && "{}[],: \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            switch (word) {
                case "true": return Boolean.TRUE;
                case "false": return Boolean.FALSE;
                case "null": return null;
                default: return new Num(word);
            }
        }

        void expect(char c) {
            if (s.charAt(i) != c) throw new IllegalArgumentException("expected " + c + " at " + i);
            i++;
        }

        String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            }
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        static void write(Object v, StringBuilder sb) {
            if (v == null) {
                sb.append("null");
            } else if (v instanceof String) {
                sb.append('"');
                for (char c : ((String) v).toCharArray()) {
                    switch (c) {
                        case '"': sb.append("\\\""); break;
                        case '\\': sb.append("\\\\"); break;
                        case '\n': sb.append("\\n"); break;
                        case '\r': sb.append("\\r"); break;
                        case '\t': sb.append("\\t"); break;
                        default:
                            if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                            else sb.append(c);
                    }
                }
                sb.append('"');
            } else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    // Keys go through String.valueOf, so a non-string key is written as quoted
                    // text.
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object o : (List<?>) v) {
                    if (!first) sb.append(',');
                    first = false;
                    write(o, sb);
                }
                sb.append(']');
            } else {
                // Num and Boolean land here; append uses toString, so a Num reappears exactly as
                // parsed.
                sb.append(v);
            }
        }
    }

    /** A JSON number kept as written. */
    static final class Num {
        /**
         * Holding the source text lets writing reproduce it exactly, so 1.0 stays 1.0 rather than
         * passing through a double.
         */
        final String text;

        Num(String text) { this.text = text; }

        @Override
        public String toString() { return text; }
    }
}
