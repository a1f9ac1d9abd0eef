package unnamed;

import com.gallatec.qualera.AppController;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One subject of an exam content: its subsets (the question files of the subject folder), the
 * counts and topics on offer with their defaults, and the choice made for one attempt (season,
 * questionLimit, selectedTopics). Question files are <folderPath>/<subset>.xml, Base64 DES text
 * encrypted with the content's mergeKey.
 */
public final class QuizRequest {
    public AttemptInfo owner;
    public String mergeKey;
    public String name;
    public String[] subsets;
    public String defaultSubset;
    public int[] questionCounts;
    public int defaultQuestionCount;
    public int[] sqCounts;
    public boolean compulsory;
    public boolean quiz;
    public String[] topics;
    public List defaultTopics = new ArrayList();
    public ArrayList items;
    public String folderPath;

    /** The chosen subset, or RANDOM / ALL for every subset merged. */
    public String season;
    public int questionLimit;
    public List selectedTopics = new ArrayList();
    public List pickedQuestions = new ArrayList();

    public final String getSelection() {
        return season == null ? defaultSubset : season;
    }

    public final String resolvePath(String subset) {
        return ListShuffler.joinPath(folderPath, subset + ".xml");
    }

    public final String readContent(String path) {
        String text = FileUtils.readText(AppController.getInstance().getApplicationContext(), path);
        try {
            return AndroidUtils.decryptDes(text.trim(), mergeKey, mergeKey);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }

    /**
     * Puts the season of a nested (theory) document in front of the ntxt of each top node under
     * qnodes, so nodes of several merged seasons keep apart in the question paths.
     */
    public static void prepareNodes(Element root) {
        Node seasonNode = root.getElementsByTagName("season").item(0);
        String season = seasonNode == null ? "" : seasonNode.getTextContent().trim();
        if (season.length() == 0) {
            return;
        }
        NodeList qnodes = root.getElementsByTagName("qnodes");
        for (int i = 0; i < qnodes.getLength(); i++) {
            NodeList children = qnodes.item(i).getChildNodes();
            for (int j = 0; j < children.getLength(); j++) {
                Node child = children.item(j);
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) child;
                    String ntxt = element.getAttribute("ntxt");
                    if (!ntxt.startsWith(season + "/")) {
                        element.setAttribute("ntxt", ntxt.length() > 0 ? season + "/" + ntxt : season);
                    }
                }
            }
        }
    }

    /**
     * Questions of every subset whose text (mode "Search Question"), explanation ("Search
     * Explanation"), topic ("Search Topic") or any of these ("Search Everywhere") holds the query,
     * each paired with the subset it came from; at most limit hits.
     */
    public final List searchQuestions(int limit, String mode, String query) {
        ArrayList<java.util.Map.Entry<Question, String>> hits = new ArrayList<>();
        String needle = query.toLowerCase(Locale.ROOT).trim();
        String imageDir = ListShuffler.joinPath(folderPath, "imgs");
        boolean objective = owner == null || owner.objective;
        for (String subset : subsets) {
            Element root;
            try {
                root = ListShuffler.parseXml(readContent(resolvePath(subset)).trim()).getDocumentElement();
            } catch (Exception e) {
                continue;
            }
            NodeList sets = root.getElementsByTagName("queset");
            for (int i = 0; i < sets.getLength(); i++) {
                Question question = new Question((Element) sets.item(i), objective, false, imageDir, "", false);
                if (matches(question, mode, needle)) {
                    hits.add(new AbstractMap.SimpleEntry<>(question, subset));
                    if (hits.size() >= limit) {
                        return hits;
                    }
                }
            }
        }
        return hits;
    }

    private static boolean matches(Question question, String mode, String needle) {
        boolean inQuestion = contains(question.questionText, needle);
        boolean inExplanation = contains(question.explanation, needle);
        boolean inTopic = contains(question.topic, needle);
        if ("Search Question".equals(mode)) {
            return inQuestion;
        }
        if ("Search Explanation".equals(mode)) {
            return inExplanation;
        }
        if ("Search Topic".equals(mode)) {
            return inTopic;
        }
        return inQuestion || inExplanation || inTopic;
    }

    private static boolean contains(String text, String needle) {
        return text != null && HtmlHelper.stripTags(text).toLowerCase(Locale.ROOT).contains(needle);
    }

    /**
     * A question document holding the querysets named by ids, in that order: a number is the
     * position of the queset among those of every subset, any other id the queset's id attribute
     * (slashes, backslashes and '>' alike, spaces ignored). The ids found go to pickedQuestions.
     */
    public final Element buildQuestionElement(List ids) {
        Document doc = ListShuffler.parseXml("<xml></xml>");
        Element root = doc.getDocumentElement();
        ArrayList<Element> all = new ArrayList<>();
        String subject = name;
        boolean nested = false;
        for (String subset : subsets) {
            Element source;
            try {
                source = ListShuffler.parseXml(readContent(resolvePath(subset)).trim()).getDocumentElement();
            } catch (Exception e) {
                if (hasPositions(ids)) {
                    throw new IllegalStateException("Cannot read " + resolvePath(subset), e);
                }
                continue;
            }
            if (all.isEmpty()) {
                subject = ListShuffler.childText(source, "subject");
                nested = source.getElementsByTagName("qnodes").getLength() > 0;
            }
            NodeList sets = source.getElementsByTagName("queset");
            for (int i = 0; i < sets.getLength(); i++) {
                all.add((Element) sets.item(i));
            }
        }
        appendText(doc, root, "subject", subject);
        appendText(doc, root, "season", getSelection());
        Element holder = root;
        if (nested) {
            holder = doc.createElement("qnodes");
            root.appendChild(holder);
        }
        int count = 0;
        if (ids != null) {
            for (Object id : ids) {
                Element found = find(all, id);
                if (found == null) {
                    continue;
                }
                Element copy = (Element) doc.importNode(found, true);
                copy.setAttribute("grp", "1");
                holder.appendChild(copy);
                pickedQuestions.add(id);
                count++;
            }
        }
        appendText(doc, root, "totalgrp", "1");
        appendText(doc, root, "totalsubque", Integer.toString(count));
        return root;
    }

    private static boolean hasPositions(List ids) {
        if (ids == null) {
            return false;
        }
        for (Object id : ids) {
            if (id instanceof Number || (id != null && id.toString().trim().matches("\\d+(\\.0+)?"))) {
                return true;
            }
        }
        return false;
    }

    private static Element find(List<Element> all, Object id) {
        if (id == null) {
            return null;
        }
        String text = id.toString().trim();
        if (id instanceof Number || text.matches("\\d+(\\.0+)?")) {
            int index = (int) Double.parseDouble(text);
            return index >= 0 && index < all.size() ? all.get(index) : null;
        }
        String wanted = normalize(text);
        for (Element element : all) {
            if (normalize(element.getAttribute("id")).equalsIgnoreCase(wanted)) {
                return element;
            }
        }
        return null;
    }

    private static String normalize(String id) {
        String value = id.trim();
        if (value.startsWith("objective>")) {
            value = value.substring(10);
        } else if (value.startsWith("theory>")) {
            value = value.substring(7);
        }
        return value.replace("/", ">").replace("\\", ">").replace(" ", "");
    }

    private static void appendText(Document doc, Element parent, String tag, String text) {
        Element element = doc.createElement(tag);
        element.setTextContent(text == null ? "" : text);
        parent.appendChild(element);
    }
}
