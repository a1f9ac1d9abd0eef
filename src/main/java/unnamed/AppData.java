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
     * Keyed by education level; a schedule is built once per level and reused, including an empty
     * one after a decrypt failure.
     */
    public static final HashMap cache = new HashMap();

    public static LinkedHashMap lectureMap = null;
    /** The items chosen so far, keyed by their list. */
    public static final HashMap selections = new HashMap();
    public static SubjectList settings = null;
    public static ContentConfig currentLecture = null;

    public static Schedule loadSchedule(final EducationLevel degreetype) {
        if (cache.containsKey(degreetype)) {
            return (Schedule)cache.get(degreetype);
        }

        final Schedule schedule = new Schedule();
        // Any level other than the three matched below reads the fourth file.
        String file = "stat/s4.xml";
        if (degreetype.equals(EducationLevel.Degree)) {
            file = "stat/s1.xml";
        } else if (degreetype.equals(EducationLevel.OND)) {
            file = "stat/s2.xml";
        } else if (degreetype.equals(EducationLevel.NCE)) {
            file = "stat/s3.xml";
        }

        // Files are stored encrypted and are decrypted before XML parsing.
        final String encrypted = FileUtils.readFile(AppController.a().getApplicationContext(), file);
        final String decryptDes;
        try {
            decryptDes = AndroidUtils.decryptDes(encrypted, "SECRET_PLACEHOLDER", "SECRET_PLACEHOLDER");
        } catch (Exception obj) {
            // a file that cannot be decrypted caches an empty schedule
            cache.put(degreetype, schedule);
            return (Schedule)cache.get(degreetype);
        }

        // Parse errors are not caught here, so a malformed file throws and nothing is cached for
        // that level.
        final Element documentElement = ListShuffler.parseXml(decryptDes).getDocumentElement();
        schedule.programs = new ArrayList();
        schedule.programNames = new ArrayList();
        schedule.subjects = new ArrayList();

        final NodeList elementsByTagName = documentElement.getElementsByTagName("sch");
        for (int iterations = elementsByTagName.getLength(), checkRange = 0; checkRange < iterations; ++checkRange) {
            final Element element = (Element)elementsByTagName.item(checkRange);
            final Program program = new Program();
            // Every field gets a default first, so attributes absent from the element become empty
            // strings via getAttribute.
            program.name = "";
            program.abbreviation = "";
            program.email = "";
            program.phone = "";
            program.state = "";
            program.website = "";
            program.ownership = "";
            program.catchmentArea = "";
            program.categories = new ArrayList();
            program.name = element.getAttribute("n");
            program.ownership = element.getAttribute("own");
            program.email = element.getAttribute("em");
            program.phone = element.getAttribute("pn");
            program.state = element.getAttribute("st");
            program.website = element.getAttribute("ws");
            // Abbreviations are upper-cased so comparisons do not depend on the file's case.
            program.abbreviation = element.getAttribute("ab").toUpperCase();
            final String attribute = element.getAttribute("ca");
            program.catchmentArea = attribute;
            // Categories stay an empty list when the attribute is blank.
            if (!ListShuffler.isEmpty(attribute)) {
                program.categories = CollectionUtils.asList(Program.SEPARATOR.split(attribute));
            }

            program.scoreRanges = new ArrayList();
            final NodeList elementsByTagName2 = element.getElementsByTagName("cs");
            for (int iterations2 = elementsByTagName2.getLength(), j = 0; j < iterations2; ++j) {
                final Element element2 = (Element)elementsByTagName2.item(j);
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
                sourceFromXmlElement.program = element2.getAttribute("n");
                // The type attribute is required; a missing or non-numeric value throws
                // NumberFormatException.
                sourceFromXmlElement.cutoff = Integer.valueOf(element2.getAttribute("t"));
                if (element2.hasAttribute("c1")) {
                    // parsed but not kept; malformed values still fail here
                    Integer.valueOf(element2.getAttribute("c1"));
                    Integer.valueOf(element2.getAttribute("c2"));
                    Integer.valueOf(element2.getAttribute("c3"));
                    Integer.valueOf(element2.getAttribute("c4"));
                }
                // When min is present, max, mean, median, s20, s50, s100 and r must be present and
                // numeric too.
                if (element2.hasAttribute("min")) {
                    sourceFromXmlElement.minScore = Integer.valueOf(element2.getAttribute("min"));
                    sourceFromXmlElement.maxScore = Integer.valueOf(element2.getAttribute("max"));
                    Integer.valueOf(element2.getAttribute("mean"));
                    Integer.valueOf(element2.getAttribute("median"));
                    sourceFromXmlElement.top20Score = Integer.valueOf(element2.getAttribute("s20"));
                    sourceFromXmlElement.top50Score = Integer.valueOf(element2.getAttribute("s50"));
                    sourceFromXmlElement.top100Score = Integer.valueOf(element2.getAttribute("s100"));
                    sourceFromXmlElement.candidateRank = Integer.valueOf(element2.getAttribute("r"));
                }
                if (element2.hasAttribute("fac")) {
                    sourceFromXmlElement.note = element2.getAttribute("fac").trim();
                }

                // Getting elements by tag name searches all descendants, not only direct children.
                final NodeList elementsByTagName3 = element2.getElementsByTagName("sreq");
                for (int iterations3 = elementsByTagName3.getLength(), k = 0; k < iterations3; ++k) {
                    final Element element3 = (Element)elementsByTagName3.item(k);
                    final MatchRule fromXmlNode = new MatchRule();
                    fromXmlNode.number = 0;
                    fromXmlNode.combinations = new ArrayList();
                    fromXmlNode.orRules = new ArrayList();
                    fromXmlNode.mutations = new ArrayList();
                    fromXmlNode.number = Integer.valueOf(element3.getAttribute("no"));
                    fromXmlNode.combinations = CollectionUtils.asList(ListShuffler.getChildText(element3, "coms").split(","));
                    final NodeList elementsByTagName4 = element3.getElementsByTagName("or");
                    for (int iterations4 = elementsByTagName4.getLength(), l = 0; l < iterations4; ++l) {
                        final Element element4 = (Element)elementsByTagName4.item(l);
                        final RuleGroup ruleGroup = new RuleGroup();
                        ruleGroup.number = 1;
                        ruleGroup.options = new ArrayList();
                        ruleGroup.number = Integer.valueOf(element4.getAttribute("no"));
                        ruleGroup.options = CollectionUtils.asList(element4.getTextContent().trim().split(","));
                        fromXmlNode.orRules.add(ruleGroup);
                    }
                    final NodeList elementsByTagName5 = element3.getElementsByTagName("muts");
                    for (int iterations5 = elementsByTagName5.getLength(), n2 = 0; n2 < iterations5; ++n2) {
                        fromXmlNode.mutations.add(CollectionUtils.asList(elementsByTagName5.item(n2).getTextContent().trim().split(",")));
                    }

                    // A rule numbered 4 goes to startDate and any other to endDate; with several
                    // rules the last of each kind wins.
                    if (fromXmlNode.number == 4) {
                        sourceFromXmlElement.startDate = fromXmlNode;
                    } else {
                        sourceFromXmlElement.endDate = fromXmlNode;
                    }
                }

                final NodeList elementsByTagName6 = element2.getElementsByTagName("pas");
                // Only the first pas element is used.
                if (elementsByTagName6.getLength() > 0) {
                    sourceFromXmlElement.dataRows = CollectionUtils.asList(((Element)elementsByTagName6.item(0)).getTextContent().trim().split(","));
                }

                sourceFromXmlElement.subject = ListShuffler.getChildText(element2, "dr").trim();
                sourceFromXmlElement.year = ListShuffler.getChildText(element2, "ur").trim();
                // The season always starts with a fixed English Language prefix before the file
                // text.
                sourceFromXmlElement.season = "English Language, " + ListShuffler.getChildText(element2, "us").trim();
                sourceFromXmlElement.examType = ListShuffler.getChildText(element2, "dc").trim();
                sourceFromXmlElement.session = ListShuffler.getChildText(element2, "uc").trim();
                program.scoreRanges.add(sourceFromXmlElement);
            }

            schedule.programs.add(program);
            schedule.programNames.add(program.name);
            // Subjects collect each score range's program name across all programs, with
            // duplicates for now.
            final ArrayList subjects = schedule.subjects;
            final ArrayList list = new ArrayList();
            final ArrayList scoreRanges = program.scoreRanges;
            for (int size2 = scoreRanges.size(), n3 = 0; n3 < size2; ++n3) {
                list.add(((ScoreRange)scoreRanges.get(n3)).program);
            }
            subjects.addAll(list);
        }

        // Passing through a LinkedHashSet removes duplicates while keeping first-seen order; for
        // example a, b, a, c becomes a, b, c.
        schedule.subjects = CollectionUtils.toArrayList(new LinkedHashSet(schedule.subjects));
        cache.put(degreetype, schedule);
        return (Schedule)cache.get(degreetype);
    }

    /**
     * Loads the main content config once and caches it in a static field; later calls return the
     * cached value.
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
                // The decrypted text is JSON whose data entry is itself a JSON array string.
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

                // The array elements are taken as strings, one content config each.
                final List fromJson = gson.fromJson(pixelsURL, new ArrayList().getClass());

                list = new ArrayList();
                for (final Object next : fromJson) {
                    list.add(new ContentConfig((String) next, "lecture"));
                }
            } catch (Exception ex) {}

            // Any failure above is swallowed and leaves the list null, so this line then throws;
            // an empty array also throws here.
            AppData.currentLecture = (ContentConfig)list.get(0);
            // Content paths are resolved relative to the app's private files directory.
            AppData.currentLecture.classroomSubject.basePath = AppController.a().getFilesDir().getPath();
        }
        return AppData.currentLecture;
    }
}
