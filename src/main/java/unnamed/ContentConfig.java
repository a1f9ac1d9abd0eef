/*
 * Builds one content package's configuration from a JSON string of plain string values and the
 * directory that holds it. The constructor reads the package path, question counts and mergeinfo
 * from that JSON, derives a key from mergeinfo and decrypts the package's settings file with it.
 * From the settings text it reads names and exam defaults, and builds the objective and theory
 * subject sets and an optional classroom subject. These are kept in public fields that toMap,
 * getSubjectTitles and getAllSubjects read later.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import com.gallatec.qualera.AppController;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class ContentConfig{
    public final String basePath;
    public final String mergeKey;
    public final String defaultExamTime;
    public final boolean defaultShuffleOption;
    public final boolean defaultShuffleQuestion;
    public final String contentName;
    /**
     * Replaced in the constructor by the settings' defaultexammode value, which is null when that
     * key is absent.
     */
    public String examMode = "Practice";
    public String syllabus = "";
    /** The name the content gives its question subsets when they are past exam seasons, else null. */
    public String seasonName;
    public ContentConfig(final String str_json, final String parent_dir) throws ConfigException{
        final Context context = AppController.getInstance().getApplicationContext();
        final Class<? extends LinkedHashMap> type = new LinkedHashMap<String, String>().getClass();
        final Map<String, String> cln_json = AppConfig.gson.fromJson(str_json, type);
        // The icon is opened and decoded only when the key is present and non-empty. The decoded
        // bitmap is not kept, and a read failure is ignored, so an unreadable icon does not stop
        // construction.
        if(cln_json.containsKey("icon") && !"".equals(cln_json.get("icon"))) {
            final String iconPath = ListShuffler.joinPath(parent_dir, AppConfig.miscFolder, cln_json.get("icon"));
            final AssetManager assets = context.getAssets();
            try {
                final InputStream ims = assets.open(iconPath);
                BitmapFactory.decodeStream(ims);
                ims.close();
            }catch (IOException ignored) {}
        }
        // Integer.valueOf throws NumberFormatException for a null or non-numeric value, so
        // construction fails unless each of these three counts is a valid integer.
        Objects.requireNonNull(Integer.valueOf(cln_json.get("questioncount")));
        Objects.requireNonNull(Integer.valueOf(cln_json.get("objective_questioncount")));
        Objects.requireNonNull(Integer.valueOf(cln_json.get("theory_questioncount")));
        // Backslashes are turned into forward slashes before joining; for example, a path of
        // data\set1 becomes data/set1 under parent_dir.
        basePath = ListShuffler.joinPath(parent_dir, cln_json.get("path").replace("\\", "/"));
        final String settingsPath = ListShuffler.joinPath(basePath, AppConfig.settingsFileName);
        final String mergeStr = cln_json.get("mergeinfo");
        // Only the first 8 characters of the scrambled mergeinfo are kept, and substring throws if
        // the scrambled text is shorter than that.
        mergeKey = AndroidUtils.scrambleKey(mergeStr).substring(0, 8);
        final String enc_json = FileUtils.readText(context, settingsPath);
        String dec_json;
        try{
            // The same 8-character key is passed as both key arguments, and any decryption failure
            // leaves the text empty instead of propagating.
            dec_json = AndroidUtils.decryptDes(enc_json, mergeKey, mergeKey);
        } catch(Exception ignored){
            dec_json = "";
        }

        final Class<? extends Map> type2 = cln_json.getClass();
        final Map<String, String> cln2_json = AppConfig.gson.fromJson(dec_json, type2);
        contentName = cln2_json.get("contentname");
        final String contentVersion = cln2_json.get("contentversion");
        final String contentId = cln2_json.get("contentid");
        final String companyName = cln2_json.get("companyname");
        final String authorId = cln2_json.get("authorid");
        final String revision = cln2_json.get("revision");
        boolean config_exammode = Boolean.parseBoolean(cln2_json.get("enableexammode"));
        boolean config_examtime = Boolean.parseBoolean(cln2_json.get("enableexamtime"));
        boolean config_shufflequestion = Boolean.parseBoolean(cln2_json.get("enableshufflequestion"));
        boolean config_shuffleoption = Boolean.parseBoolean(cln2_json.get("enableshuffleoption"));
        examMode = cln2_json.get("defaultexammode");
        defaultExamTime = cln2_json.get("defaultexamtime");
        defaultShuffleQuestion = Boolean.valueOf(cln2_json.get("defaultshufflequestion"));
        defaultShuffleOption = Boolean.valueOf(cln2_json.get("defaultshuffleoption"));
        String default_exam_name = cln2_json.get("defaultexampleusername");
        String defaultSession = null;
        if(cln2_json.containsKey("seasonname")) defaultSession = cln2_json.get("seasonname");
        seasonName = defaultSession;
        String objective_subjects = cln2_json.get("objective");
        String theory_subjects = cln2_json.get("theory");
        // A subject set is built only for a non-empty list string, and the field stays null
        // otherwise. AttemptInfo receives this config before classroomSubject and syllabus are
        // assigned.
        if(objective_subjects.length() > 0) objectiveSubjects = new AttemptInfo(objective_subjects, basePath, this, true);
        if(theory_subjects.length() > 0) theorySubjects = new AttemptInfo(theory_subjects, basePath, this, false);
        if(cln2_json.containsKey("learn")) {
            // The classroom key is the first 32 characters of the SHA-1 hex digest of mergeinfo
            // followed by its upper-case form; for mergeinfo ab1, the hashed text is ab1AB1.
            final String temp = mergeStr + mergeStr.toUpperCase();
            final String temp2 = AndroidUtils.sha1Hex(temp).substring(0, 32);
            classroomSubject = new AppConfig2(basePath, temp2, (byte)2);
            classroomSubject.load(cln2_json.get("learn"));
        }
        if(cln2_json.containsKey("syllabus")) syllabus = cln2_json.get("syllabus");
    }
    public final HashMap toMap(){
        final HashMap result = new HashMap();
        result.put("syllabus", syllabus);
        // The two summaries and the classroom label are added only when present, and the label
        // also needs at least one collection, so readers must allow for those keys being absent.
        if(objectiveSubjects != null) result.put("Objective Subjects", objectiveSubjects.toSummaryMap());
        if(hasTheorySubjects()) result.put("Theory Subjects", theorySubjects.toSummaryMap());
        if(classroomSubject != null) if(classroomSubject.collections.size() > 0) result.put("Classroom Subject", classroomSubject.getLabel());
        result.put("content_name", contentName);
        return result;
    }
    /**
     * These are declared after the constructor, but field initializers run before the constructor
     * body, so these null defaults never overwrite what the constructor assigns.
     */
    public AttemptInfo objectiveSubjects = null;
    public AttemptInfo theorySubjects = null;
    public AppConfig2 classroomSubject = null;
    /** True when the questions are grouped by past exam season, so a hit can show its season. */
    public final boolean allowsPastQuestions(){
        return seasonName != null && seasonName.length() > 0;
    }
    public final boolean hasTheorySubjects(){
        return this.theorySubjects != null;
    }
    /** The titles of the classroom subjects, in their order; empty without a classroom. */
    public final ArrayList getSubjectTitles(){
        final ArrayList titles = new ArrayList();
        if(classroomSubject != null) for(final Object subject : classroomSubject.collections) titles.add(((ItemCollection) subject).title);
        return titles;
    }
    /**
     * Merges objective then theory subject names in first-seen order, dropping duplicates; for
     * objective Math, English and theory English, Physics, the result is Math, English, Physics.
     */
    public final ArrayList getAllSubjects(){
        final ArrayList<String> all_subs = new ArrayList<>();
        if(objectiveSubjects != null) for(final String sub : objectiveSubjects.subjectNames) if((!all_subs.contains(sub))) all_subs.add(sub);
        if(theorySubjects != null) for(final String sub : theorySubjects.subjectNames) if((!all_subs.contains(sub))) all_subs.add(sub);
        return all_subs;
    }
}
