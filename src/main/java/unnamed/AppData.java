/*
 * Loads bundled data from encrypted files and keeps it in static fields, so each piece is built
 * once and shared. loadSchedule picks an XML file by education level, decrypts and parses it, and
 * turns each school element into a Program with its score ranges and requirement rules; the
 * finished Schedule is stored in cache under that level. loadMainConfig decrypts a JSON file,
 * builds one ContentConfig per entry of its data list and keeps the first as currentLecture. After
 * a successful load, both methods return the stored object without reading the file again.
 */
package unnamed;

import com.google.gson.Gson;
import com.gallatec.qualera.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * App data management
 *
 */
public abstract class AppData {

    /**
     * Holds one Schedule per EducationLevel, filled only by loadSchedule. An empty Schedule is
     * also stored when decryption fails, so that level's file is not read again.
     */
    public static final HashMap cache = new HashMap();

    public static LinkedHashMap lectureMap = null;
    /** The items chosen so far, keyed by their list. */
    public static final HashMap selections = new HashMap();
    public static SubjectList settings = null;
    /**
     * Null until the first successful loadMainConfig call, then reused by every later call.
     */
    public static ContentConfig currentLecture = null;

    /**
     * Returns the cached Schedule for the level, or builds it on first request. If parsing throws,
     * for example on a non-numeric score attribute, nothing is cached and the next call tries
     * again.
     */
    public static Schedule loadSchedule(final EducationLevel degreetype) {
        if (cache.containsKey(degreetype)) {
            return (Schedule)cache.get(degreetype);
        }

        final Schedule schedule = new Schedule();
        // Any level other than Degree, OND or NCE falls through to s4, so this default also covers
        // levels added later.
        String file = "stat/s4.xml";
        if (degreetype.equals(EducationLevel.Degree)) {
            file = "stat/s1.xml";
        } else if (degreetype.equals(EducationLevel.OND)) {
            file = "stat/s2.xml";
        } else if (degreetype.equals(EducationLevel.NCE)) {
            file = "stat/s3.xml";
        }

        final String encrypted = FileUtils.readFile(AppController.a().getApplicationContext(), file);
        final String decryptDes;
        try {
            decryptDes = AndroidUtils.decryptDes(encrypted, "SECRET_PLACEHOLDER", "SECRET_PLACEHOLDER");
        } catch (Exception obj) {
            // a file that cannot be decrypted caches an empty schedule
            cache.put(degreetype, schedule);
            return (Schedule)cache.get(degreetype);
        }

        final Element documentElement = ListShuffler.parseXml(decryptDes).getDocumentElement();
        // The lists are created only after decryption succeeds, so the empty schedule cached on
        // failure keeps whatever values Schedule gives its fields by default.
        schedule.programs = new ArrayList();
        schedule.programNames = new ArrayList();
        schedule.subjects = new ArrayList();

        // Each sch element becomes one Program. DOM getAttribute returns an empty string for a
        // missing attribute, so the text fields below are never null.
        final NodeList schoolNodes = documentElement.getElementsByTagName("sch");
        for (int schoolCount = schoolNodes.getLength(), schoolIndex = 0; schoolIndex < schoolCount; ++schoolIndex) {
            final Element schoolElement = (Element)schoolNodes.item(schoolIndex);
            final Program program = new Program();
            program.name = "";
            program.abbreviation = "";
            program.email = "";
            program.phone = "";
            program.state = "";
            program.website = "";
            program.ownership = "";
            program.catchmentArea = "";
            program.categories = new ArrayList();
            program.name = schoolElement.getAttribute("n");
            program.ownership = schoolElement.getAttribute("own");
            program.email = schoolElement.getAttribute("em");
            program.phone = schoolElement.getAttribute("pn");
            program.state = schoolElement.getAttribute("st");
            program.website = schoolElement.getAttribute("ws");
            program.abbreviation = schoolElement.getAttribute("ab").toUpperCase();
            final String attribute = schoolElement.getAttribute("ca");
            program.catchmentArea = attribute;
            // Categories stays an empty list unless ca has text, which is then split on
            // Program.SEPARATOR.
            if (!ListShuffler.isEmpty(attribute)) {
                program.categories = CollectionUtils.asList(Program.SEPARATOR.split(attribute));
            }

            program.scoreRanges = new ArrayList();
            // getElementsByTagName searches all descendants, not only direct children, so any cs
            // element nested deeper inside the school is collected too.
            final NodeList courseNodes = schoolElement.getElementsByTagName("cs");
            for (int courseCount = courseNodes.getLength(), j = 0; j < courseCount; ++j) {
                final Element courseElement = (Element)courseNodes.item(j);
                // Each cs element becomes a ScoreRange whose source points back to its Program.
                // The t attribute must be an integer: a missing or malformed value makes
                // Integer.valueOf throw, which stops the whole load.
                final ScoreRange sourceFromXmlElement = new ScoreRange();
                sourceFromXmlElement.program = "";
                sourceFromXmlElement.cutoff = 0;
                sourceFromXmlElement.minScore = 0;
                sourceFromXmlElement.maxScore = 0;
                sourceFromXmlElement.top50Score = 0;
                sourceFromXmlElement.top20Score = 0;
                sourceFromXmlElement.top100Score = 0;
                sourceFromXmlElement.candidateRank = 0;
                sourceFromXmlElement.season = "";
                sourceFromXmlElement.year = "";
                sourceFromXmlElement.session = "";
                sourceFromXmlElement.subject = "";
                sourceFromXmlElement.examType = "";
                sourceFromXmlElement.note = "";
                sourceFromXmlElement.dataRows = new ArrayList();
                sourceFromXmlElement.startDate = null;
                sourceFromXmlElement.endDate = null;
                sourceFromXmlElement.source = program;
                sourceFromXmlElement.program = courseElement.getAttribute("n");
                sourceFromXmlElement.cutoff = Integer.valueOf(courseElement.getAttribute("t"));
                // Only the presence of c1 is checked. Once it exists, c2 through c4 must also be
                // present and numeric.
                if (courseElement.hasAttribute("c1")) {
                    // parsed but not kept; malformed values still fail here
                    Integer.valueOf(courseElement.getAttribute("c1"));
                    Integer.valueOf(courseElement.getAttribute("c2"));
                    Integer.valueOf(courseElement.getAttribute("c3"));
                    Integer.valueOf(courseElement.getAttribute("c4"));
                }
                // Once min exists, max, mean, median, s20, s50, s100 and r must all be numeric,
                // because a missing one reads as an empty string and Integer.valueOf rejects it.
                // Mean and median are parsed but not stored.
                if (courseElement.hasAttribute("min")) {
                    sourceFromXmlElement.minScore = Integer.valueOf(courseElement.getAttribute("min"));
                    sourceFromXmlElement.maxScore = Integer.valueOf(courseElement.getAttribute("max"));
                    Integer.valueOf(courseElement.getAttribute("mean"));
                    Integer.valueOf(courseElement.getAttribute("median"));
                    sourceFromXmlElement.top20Score = Integer.valueOf(courseElement.getAttribute("s20"));
                    sourceFromXmlElement.top50Score = Integer.valueOf(courseElement.getAttribute("s50"));
                    sourceFromXmlElement.top100Score = Integer.valueOf(courseElement.getAttribute("s100"));
                    sourceFromXmlElement.candidateRank = Integer.valueOf(courseElement.getAttribute("r"));
                }
                if (courseElement.hasAttribute("fac")) {
                    sourceFromXmlElement.note = courseElement.getAttribute("fac").trim();
                }

                // Each sreq element becomes a MatchRule. Its no attribute gives the number, the
                // comma-split coms text gives the combinations, each or child adds a RuleGroup of
                // comma-split options, and each muts child adds one comma-split list to mutations.
                final NodeList requirementNodes = courseElement.getElementsByTagName("sreq");
                for (int requirementCount = requirementNodes.getLength(), k = 0; k < requirementCount; ++k) {
                    final Element requirementElement = (Element)requirementNodes.item(k);
                    final MatchRule fromXmlNode = new MatchRule();
                    fromXmlNode.number = 0;
                    fromXmlNode.combinations = new ArrayList();
                    fromXmlNode.orRules = new ArrayList();
                    fromXmlNode.mutations = new ArrayList();
                    fromXmlNode.number = Integer.valueOf(requirementElement.getAttribute("no"));
                    fromXmlNode.combinations = CollectionUtils.asList(ListShuffler.getChildText(requirementElement, "coms").split(","));
                    final NodeList orNodes = requirementElement.getElementsByTagName("or");
                    for (int orCount = orNodes.getLength(), l = 0; l < orCount; ++l) {
                        final Element orElement = (Element)orNodes.item(l);
                        final RuleGroup ruleGroup = new RuleGroup();
                        ruleGroup.number = 1;
                        ruleGroup.options = new ArrayList();
                        ruleGroup.number = Integer.valueOf(orElement.getAttribute("no"));
                        ruleGroup.options = CollectionUtils.asList(orElement.getTextContent().trim().split(","));
                        fromXmlNode.orRules.add(ruleGroup);
                    }
                    final NodeList mutationNodes = requirementElement.getElementsByTagName("muts");
                    for (int mutationCount = mutationNodes.getLength(), m = 0; m < mutationCount; ++m) {
                        fromXmlNode.mutations.add(CollectionUtils.asList(mutationNodes.item(m).getTextContent().trim().split(",")));
                    }

                    // A rule numbered 4 goes to startDate, and any other number goes to endDate.
                    // If two sreq elements land in the same slot, the later one overwrites the
                    // earlier.
                    if (fromXmlNode.number == 4) {
                        sourceFromXmlElement.startDate = fromXmlNode;
                    } else {
                        sourceFromXmlElement.endDate = fromXmlNode;
                    }
                }

                final NodeList passNodes = courseElement.getElementsByTagName("pas");
                // Only the first pas element is read. Without one, dataRows stays the empty list
                // set above.
                if (passNodes.getLength() > 0) {
                    sourceFromXmlElement.dataRows = CollectionUtils.asList(((Element)passNodes.item(0)).getTextContent().trim().split(","));
                }

                sourceFromXmlElement.subject = ListShuffler.getChildText(courseElement, "dr").trim();
                sourceFromXmlElement.year = ListShuffler.getChildText(courseElement, "ur").trim();
                // Season always gets this prefix; for example, a us text of "Physics" gives
                // "English Language, Physics".
                sourceFromXmlElement.season = "English Language, " + ListShuffler.getChildText(courseElement, "us").trim();
                sourceFromXmlElement.examType = ListShuffler.getChildText(courseElement, "dc").trim();
                sourceFromXmlElement.session = ListShuffler.getChildText(courseElement, "uc").trim();
                program.scoreRanges.add(sourceFromXmlElement);
            }

            schedule.programs.add(program);
            schedule.programNames.add(program.name);
            // Each program's course names are appended to schedule.subjects in course order, so
            // the same name can appear under several programs until the pass after the loop.
            final ArrayList subjects = schedule.subjects;
            final ArrayList courseNames = new ArrayList();
            final ArrayList scoreRanges = program.scoreRanges;
            for (int rangeCount = scoreRanges.size(), n = 0; n < rangeCount; ++n) {
                courseNames.add(((ScoreRange)scoreRanges.get(n)).program);
            }
            subjects.addAll(courseNames);
        }

        // The LinkedHashSet drops repeated course names but keeps first-seen order; for example,
        // [A, B, A, C] becomes [A, B, C].
        schedule.subjects = CollectionUtils.toArrayList(new LinkedHashSet(schedule.subjects));
        cache.put(degreetype, schedule);
        return (Schedule)cache.get(degreetype);
    }

    /**
     * Builds currentLecture on the first call from the encrypted file found at the path built from
     * lecture and mconf.tdl. Later calls return the stored value unchanged.
     */
    public static ContentConfig loadMainConfig() {
        if (AppData.currentLecture == null) {
            final String productName = AppConfig.productName;
            final String storagePath = ListShuffler.buildPath("lecture", "mconf.tdl");
            final String encrypted = FileUtils.readFile(AppController.a().getApplicationContext(), storagePath);
            List list = null;

            try {
                final String decryptDes = AndroidUtils.decryptDes(encrypted, "SECRET_PLACEHOLDER", "SECRET_PLACEHOLDER");
                final Gson gson = new Gson();
                // The decrypted text is a JSON object whose data entry is itself a JSON string
                // holding an array, so it is parsed a second time below.
                final LinkedHashMap lectureMap = gson.fromJson(decryptDes, new LinkedHashMap().getClass());
                final String pixelsURL = (String) lectureMap.get("data");
                // header values are read and type-checked but not kept
                if (lectureMap.containsKey("ProductName")) {
                    final String value = (String) lectureMap.get("ProductName");
                }
                if (lectureMap.containsKey("ProductShortName")) {
                    final String value = (String) lectureMap.get("ProductShortName");
                }
                if (lectureMap.containsKey("ProductVersion")) {
                    final String value = (String) lectureMap.get("ProductVersion");
                }
                if (lectureMap.containsKey("AuthorID")) {
                    final String value = (String) lectureMap.get("AuthorID");
                }
                if (lectureMap.containsKey("Password")) {
                    final String value = (String) lectureMap.get("Password");
                }
                if (lectureMap.containsKey("LicensedServer")) {
                    ((String) lectureMap.get("LicensedServer")).replace(" ", "");
                }
                if (lectureMap.containsKey("Syllabus")) {
                    final String value = (String) lectureMap.get("Syllabus");
                }

                // Each element of the inner array becomes a ContentConfig built with the lecture
                // folder name.
                final List fromJson = gson.fromJson(pixelsURL, new ArrayList().getClass());

                list = new ArrayList();
                for (final Object next : fromJson) {
                    list.add(new ContentConfig((String) next, "lecture"));
                }
            } catch (Exception ex) {}

            // Only the first config is kept. Its classroomSubject base path is set to the app's
            // internal files directory.
            AppData.currentLecture = (ContentConfig)list.get(0);
            AppData.currentLecture.classroomSubject.basePath = AppController.a().getFilesDir().getPath();
        }
        return AppData.currentLecture;
    }
}
