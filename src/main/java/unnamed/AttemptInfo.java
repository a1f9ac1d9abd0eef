/*
 * Builds one exam attempt's configuration from an XML string: the top-level tags give the subject
 * count, folder name and total question count, and each <subject> element becomes a QuizRequest
 * whose options, defaults and folder path are parsed from its child tags. The requests are stored
 * in subjects, with their names in the parallel subjectNames array, and every request points back
 * to this object through its owner field. The remaining methods only read that parsed state, to
 * list compulsory subjects, build a summary map or look a subject up by name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class AttemptInfo {
    public final String[] subjectNames;
    public final QuizRequest[] subjects;
    public String folderPath = "";
    public final String folderName;
    public final String tabName;
    public final int subjectCount;
    public int questionCount = 0;
    public final boolean objective;
    public final ContentConfig syllabus;

    public AttemptInfo(String xmlString, String baseFolderPath, ContentConfig content, boolean isObjective){
        syllabus = content;
        objective = isObjective;

        Document doc = ContentUtils.parseXml(xmlString);
        subjectCount = Integer.valueOf(ContentUtils.getTagValue(doc, "subjectcount"));
        tabName = ContentUtils.getTagValue(doc, "tabname");
        folderName = ContentUtils.getTagValue(doc, "foldername");
        // Subject folders are joined under this path below, so it must be set before the subject
        // loop runs.
        folderPath = ContentUtils.joinPath(baseFolderPath, folderName);
        questionCount = Integer.valueOf(ContentUtils.getTagValue(doc, "questioncount"));

        subjects = new QuizRequest[subjectCount];
        subjectNames = new String[subjectCount];

        Element root = doc.getDocumentElement();
        NodeList subjectNodeList = root.getElementsByTagName("subject");

        for(int i=0; i< subjectNodeList.getLength(); i++) {
            Element subjectNode = (Element) subjectNodeList.item(i);
            // Every field starts at a default. questionCounts, compulsory, defaultSubset,
            // defaultQuestionCount and folderPath are always overwritten below. quiz and sqCounts
            // keep false and null when their optional tags are absent, and topics is not set when
            // the topics text is empty.
            QuizRequest request = new QuizRequest();
            request.questionCounts = new int[]{10, 20, 30, 40, 50};
            request.compulsory = false;
            request.defaultSubset = "";
            request.defaultQuestionCount = 0;
            request.sqCounts = null;
            request.items = new ArrayList<>();
            request.folderPath = "";
            request.quiz = false;
            request.owner = this;
            request.mergeKey = syllabus.mergeKey;
            request.name = ContentUtils.getChildValue(subjectNode, "name").trim();
            request.subsets = ContentUtils.getChildValue(subjectNode, "subset").trim().split(",");

            String[] qcountSplit = ContentUtils.getChildValue(subjectNode, "noque").trim().split(",");
            int[] qcounts = new int[qcountSplit.length];
            // Each entry is parsed as a double and then truncated, so "20" and "20.0" both give 20
            // and "12.7" gives 12.
            for(int q = 0; q< qcounts.length; q++){ qcounts[q] = Double.valueOf(qcountSplit[q]).intValue(); }
            request.questionCounts = qcounts;

            // The tag name is spelled "compulsary" in the XML; Boolean.valueOf gives true only for
            // "true" in any letter case.
            request.compulsory = Boolean.valueOf(ContentUtils.getChildValue(subjectNode, "compulsary").trim());
            String folder = ContentUtils.getChildValue(subjectNode, "folder").trim();

            // ds and dq are zero-based indexes into the parsed lists. For example, subset "A,B,C"
            // with ds="1" selects "B", and noque "20,40" with dq="0" selects 20; an index past the
            // end of its list throws.
            int defaultSubset = Integer.valueOf(((Element) subjectNode.getElementsByTagName("default")
                    .item(0)).getAttribute("ds").trim());
            int defaultQCount = Integer.valueOf(((Element) subjectNode.getElementsByTagName("default")
                    .item(0)).getAttribute("dq").trim());
            request.defaultSubset = request.subsets[defaultSubset];
            request.defaultQuestionCount = request.questionCounts[defaultQCount];

            ContentUtils.getChildValue(subjectNode, "id");
            ContentUtils.getChildValue(subjectNode, "revision");
            String topicsStr = ContentUtils.getChildValue(subjectNode,"topics").trim();
            if(topicsStr!=null && topicsStr.length()>0){
                // split takes a regex in which a bare "|" means alternation, so the pipe is quoted
                // to split on the literal character; a list with no pipe falls back to commas.
                if(topicsStr.contains("|"))
                    request.topics = (topicsStr.split(Pattern.quote("|")));
                else
                    request.topics = topicsStr.split(",");
            }
            if(subjectNode.getElementsByTagName("quiz").getLength()>0){
                request.quiz = Boolean.valueOf(ContentUtils.getChildValue(subjectNode, "quiz"));

            }
            if(subjectNode.getElementsByTagName("sqcount").getLength()>0){
                String[] sqcountSplit = ContentUtils.getChildValue(subjectNode, "sqcount").trim().split(",");
                int[] sqcounts = new int[sqcountSplit.length];
                for(int q = 0; q< sqcounts.length; q++){ sqcounts[q] = Double.valueOf(sqcountSplit[q]).intValue(); }
                request.sqCounts = sqcounts;
            }

            request.folderPath = ContentUtils.joinPath(folderPath, folder);
            subjects[i] = request;

            // Storing the name in the same slot keeps subjectNames aligned with subjects by index,
            // which findSubject relies on.
            subjectNames[i] = subjects[i].name;
        }
    }


    /**
     * Names come back in the order the subjects appeared in the XML.
     */
    public ArrayList getCompulsorySubjectNames(){
        ArrayList<String> compNames = new ArrayList<>();
        for(QuizRequest q: subjects){
            if(q.compulsory)
                compNames.add(q.name);
        }
        return compNames;
    }
    /**
     * Builds a map with keys question_count, subjects (each name mapped to its subset array) and
     * exam_type, which is "Objective" or "Theory" depending on the constructor flag; if two
     * subjects share a name, the later one replaces the earlier in the map.
     */
    public HashMap toSummaryMap(){
        HashMap<String, Object> meta = new HashMap<>();
        meta.put("question_count", questionCount);
        HashMap<String, String[]> subjSubsets = new HashMap<>();
        for(QuizRequest subject: subjects){
            subjSubsets.put(subject.name, subject.subsets);
        }
        meta.put("subjects", subjSubsets);
        meta.put("exam_type", (objective) ? "Objective" : "Theory");
        return meta;
    }
    /**
     * Matching ignores letter case and trims only the query, which is safe because stored names
     * were trimmed at parse time. It returns the first matching subject, or null if none matches,
     * and a null query throws.
     */
    public QuizRequest findSubject(String subName){
        int index = -1;
        subName = subName.toLowerCase().trim();
        for(int i=0; i<subjectNames.length; i++){
            if(subjectNames[i].toLowerCase().equals(subName)){
                index = i;
                break;
            }
        }
        return (index<0) ? null: subjects[index];
    }

}
