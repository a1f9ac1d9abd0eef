/*
 * Describes one lecture file and sorts it by source and by kind. The type constants key
 * AllExtensionMap, which the static block fills with the matching extension arrays. FILE_FILTER
 * lists the same extensions as '|'-separated description and pattern pairs. An instance is filled
 * from a map of stored values or field by field, copied with Clone, and queried through the Is*
 * checks, which read only Source, FileType or FileExtension.
 */
package com.qualera.cqu;

import java.util.HashMap;
import java.util.Map;

import unnamed.CollectionUtils;

/**
 * Attributes of a lecture file.
 */
public class LectureFileAttribute {
    public static final String LOCAL_SOURCE = "LOCAL";
    public static final String REMOTE_SOURCE = "REMOTE";
    public static final String IMAGE_TYPE = "IMAGE";
    public static final String VIDEO_TYPE = "VIDEO";
    public static final String AUDIO_TYPE = "AUDIO";
    public static final String PDF_TYPE = "PDF";
    public static final String TEXT_TYPE = "TEXT";
    public static final String SPREADSHEET_TYPE = "SHEET";
    public static final String ZIP_TYPE = "ZIP";
    public static final String URL_SOURCE = "URL";
    /**
     * These arrays are public and not final, and the map stores references to them. Changing an
     * element shows through the map, but assigning a new array after class loading does not.
     */
    public static String[] IMAGE_EXTENSION = new String[]{".png", ".jpg", ".pneg", ".jpeg",};
    public static String[] VIDEO_EXTENSION = new String[]{".mp4",};
    public static String[] AUDIO_EXTENSION = new String[]{".mp3", ".wav",};
    public static String[] PDF_EXTENSION = new String[]{".pdf",};
    public static String[] TEXT_EXTENSION = new String[]{".txt", ".html", ".rtf",};
    public static String[] SHEET_EXTENSION = new String[]{".csv", ".xlsx",};
    public static String[] ZIP_EXTENSION = new String[]{".zip",};
    public static Map<String, String[]> AllExtensionMap = new HashMap<>();
    static {
        // Runs once at class initialisation; each type key maps to its extension array, e.g.
        // "SHEET" to {".csv", ".xlsx"}.
        AllExtensionMap.put(IMAGE_TYPE, IMAGE_EXTENSION);
        AllExtensionMap.put(VIDEO_TYPE, VIDEO_EXTENSION);
        AllExtensionMap.put(AUDIO_TYPE, AUDIO_EXTENSION);
        AllExtensionMap.put(PDF_TYPE, PDF_EXTENSION);
        AllExtensionMap.put(TEXT_TYPE, TEXT_EXTENSION);
        AllExtensionMap.put(SPREADSHEET_TYPE, SHEET_EXTENSION);
        AllExtensionMap.put(ZIP_TYPE, ZIP_EXTENSION);
    }
    public static final int MAX_KEYWORDS = 12;
    public static final String FILE_FILTER = "Lecture Files (*.png;*.jpg;*.pneg;*.jpeg;*.mp3;*.wav;*.mp4;" +
            "*.txt;*.html;*.csv;*.xlsx;*.pdf;*.zip)" +
            " | *.png;*.jpg;*.pneg;*.jpeg;*.mp3;*.wav;*.mp4;*.txt;*.html;*.csv;*.xlsx;*.pdf;*.zip;" +
            "|Image Files (*.png;*.jpg;*.pneg;*.jpeg;)|*.png;*.jpg;*.pneg;*.jpeg;" +
            "|Video Files (*.mp4;) | *.mp4;"+
            " | Audio Files (*.mp3;*.wav;) | *.mp3;*.wav;" +
            " | Text Files (*.txt;*.html;) | *.txt;*.html;" +
            " | PDF (*.pdf;) | *.pdf;" +
            " | Spreadsheet (*.csv;*.xlsx;) | *.csv;*.xlsx;" +
            " | Zip File (*.zip;) | *.zip;";

    // data fields
    public String Filename = "";
    public long FileSize = 0;
    public String FileType = ""; // one of the *_TYPE constants
    public String FileExtension = "";
    public double Duration = 0;
    public int PageCount = 0;
    public String Keywords = "";
    public String Source = LOCAL_SOURCE; // one of the *_SOURCE constants
    public String Key = "";

    // constructors
    public LectureFileAttribute(Map<String, Object> map) {
        // Every key read here must be present: a missing key makes get return null, and the
        // toString after it throws NullPointerException.
        Filename = map.get("Filename").toString();
        // The size is parsed as a double and then truncated, so "2048.0" gives 2048 and "12.9"
        // gives 12; text that is not a number throws NumberFormatException.
        FileSize = Double.valueOf(map.get("FileSize").toString()).longValue();
        FileType = map.get("FileType").toString();
        FileExtension = map.get("FileExtension").toString();
        Duration = Double.valueOf(map.get("Duration").toString());
        PageCount = CollectionUtils.toInt(map.get("PageCount"));
        Keywords = map.get("Keywords").toString();
        Source = map.get("Source").toString();
        Key = map.get("Key").toString();
    }
    public LectureFileAttribute() {
    }

    // creates a copy
    public LectureFileAttribute Clone(){
        // Every field is copied by value, and the strings are immutable, so the copy can be
        // changed without touching the original.
        LectureFileAttribute at = new LectureFileAttribute();
        at.Filename = Filename;
        at.FileSize = FileSize;
        at.FileType = FileType;
        at.FileExtension = FileExtension;
        at.Duration = Duration;
        at.PageCount = PageCount;
        at.Keywords = Keywords;
        at.Source = Source;
        at.Key = Key;
        return at;
    }

    // member functions
    public boolean IsLocalSource(){
        // An unset source, null or empty, counts as local, and the match ignores case, so "local"
        // passes too.
        return Source == null || Source.isEmpty() || Source.equalsIgnoreCase(LOCAL_SOURCE);
    }
    public boolean IsRemoteSource(){
        // Unlike IsLocalSource, this check and IsUrlSource throw NullPointerException when Source
        // is null.
        return Source.equalsIgnoreCase(REMOTE_SOURCE);
    }
    public boolean IsUrlSource(){
        return Source.equalsIgnoreCase(URL_SOURCE);
    }
    public boolean IsImage(){
        // Type checks are case sensitive, unlike the source checks: "image" does not match
        // IMAGE_TYPE. A null FileType throws here.
        return FileType.equals(IMAGE_TYPE);
    }
    public boolean IsAudio(){
        return FileType.equals(AUDIO_TYPE);
    }
    public boolean IsVideo(){
        return FileType.equals(VIDEO_TYPE);
    }
    public boolean IsPDF(){
        return FileType.equals(PDF_TYPE);
    }
    public boolean IsZip(){
        return FileType.equals(ZIP_TYPE);
    }
    public boolean IsText(){
        return FileType.equals(TEXT_TYPE);
    }
    public boolean IsSpreadsheet(){
        return FileType.equals(SPREADSHEET_TYPE);
    }
    public boolean IsRichText(){
        // Goes by the extension with its leading dot, ignoring case: ".RTF" matches, "rtf" does
        // not.
        return FileExtension.equalsIgnoreCase(".rtf");
    }
    public boolean IsHTML(){
        return FileExtension.equalsIgnoreCase(".html");
    }
    public boolean IsMedia(){
        // True for audio and video only; images do not count.
        return IsAudio() || IsVideo();
    }

}
