/*
 * Builds a quiz's question list from XML and totals its results. Each loading constructor resets
 * the counters and either parses the request's sources through loadDocument or takes an already
 * parsed root. Both routes end in loadQuestions. loadDocument merges several sources into one
 * document for the RANDOM and ALL selections, and otherwise parses the single selected file.
 * loadQuestions picks queset elements in document order, in index order that may be shuffled, or
 * by shuffled groups when the owner's objective flag is set; otherwise it walks qnodes trees
 * through collectQuestions. recalculate later totals scores and counts over the list, and
 * currentIndex tracks the question on screen.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class QuestionSet {
    public String season;

    public String key;
    public String subject;
    /**
     * Set when no question could be selected or the selected file has no content; the list is then
     * empty rather than null.
     */
    public boolean empty;
    /**
     * Raw list of Question objects; null after the no-argument constructor until a load assigns
     * it, so recalculate and currentQuestion need a load first.
     */
    public List questions;
    public int currentIndex;

    /**
     * The counters and totals from here down are written only by recalculate; the loading code
     * only zeroes some of them.
     */
    public int numAttempted;
    public int numAnswered;
    public int numMarked;

    public int totalTime;
    public boolean showAnswers;
    public double totalScore;
    public double totalWeight;
    public int wrongCount;
    public int unansweredCount;
    public double percentage;
    public boolean submitted;

    /**
     * Leaves every field at its default, including a null question list.
     */
    public QuestionSet() {
    }

    /**
     * showAnswers starts true here but is overwritten from the owner's objective flag in
     * loadQuestions.
     */
    public QuestionSet(final QuizRequest quizRequest, final boolean shuffle, final boolean review, final boolean includeAll) {
        this.numAnswered = 0;
        this.numMarked = 0;
        this.numAttempted = 0;
        this.totalScore = 0.0;
        this.totalWeight = 0.0;
        this.totalTime = 0;
        this.currentIndex = 0;
        this.showAnswers = true;
        this.empty = false;
        this.loadDocument(quizRequest, shuffle, review, includeAll);
    }
    
    
    /**
     * Recomputes every total from the questions, resetting the counters first so repeated calls do
     * not accumulate. Example: q1 answered with score 2, q2 answered with score 0, q3 unanswered
     * with score 0, each worth 2 marks: numMarked 2, numAttempted 1, unansweredCount 1, wrongCount
     * 1, percentage 2*100/6 = 33.3.
     */
    public final void recalculate() {
        this.numAnswered = 0;
        this.totalTime = 0;
        this.numAttempted = 0;
        this.numMarked = 0;
        double scoreSum = 0.0;
        double marksSum = 0.0;

        for (final Question question : (List<Question>) this.questions) {
            // numMarked counts questions whose isAnswered() is true, while numAttempted below
            // counts only those scoring above zero.
            this.numMarked += (question.isAnswered() ? 1 : 0);

            question.isAnswered();

            final double score = question.score();
            scoreSum += score;
            marksSum += question.marks;

            if (score > 0.0) {
                this.numAttempted++;
            }

            
            this.totalTime += question.status;
            // numAnswered counts questions whose sequence is positive, which is a different test
            // from isAnswered.
            this.numAnswered += (question.sequence > 0 ? 1 : 0);
        }

        this.totalScore = scoreSum;
        this.totalWeight = marksSum;
        this.unansweredCount = this.questions.size() - this.numMarked;
        this.wrongCount = this.numMarked - this.numAttempted;
        // With zero total marks, for example an empty list, the percentage is 0 rather than a
        // division by zero.
        this.percentage = marksSum > 0.0 ? scoreSum * 100.0 / marksSum : 0.0;
    }

    /**
     * Throws if the list is empty, because index 0 does not exist.
     */
    public final Question currentQuestion() {
        return (Question) this.questions.get(this.currentIndex);
    }

    /**
     * Indexes past the last position are ignored and the current index stays as it was; on an
     * empty list size()-1 is -1, so every index is ignored.
     */
    public final void setCurrentIndex(final int currentIndex) {
        if (currentIndex > this.questions.size() - 1) {
            return;
        }
        this.currentIndex = currentIndex;
    }

    /**
     * Recursively walks an element tree and builds a slash-joined path from each element's ntxt
     * attribute. For example, nested ntxt values Alg, Linear and Q1 give "Alg/Linear/Q1", with no
     * leading slash because the first call passes "". Only queset elements become questions, and
     * child nodes of type 1 (DOM element nodes) are descended into. A null or empty topic list
     * accepts every queset; otherwise its "top" child text must appear in the list.
     */
    public final void collectQuestions(final Element element, final List topics, final String path, final String imageDir, final int limit, final boolean includeAll, final boolean saved) {
        final String fullPath = path + (path.length() > 0 ? "/" : "") + element.getAttribute("ntxt");
        if (element.getTagName().equals("queset")) {
            if (topics == null || topics.size() == 0 || topics.contains(ListShuffler.childText(element, "top"))) {
                final Question question = new Question(element, this.showAnswers, false, imageDir, fullPath, saved);
                // Once the limit is reached, later questions are still constructed but are dropped
                // unless includeAll is set.
                if (includeAll || this.questions.size() < limit) {
                    this.questions.add(question);
                }
            }
        } else {
            final NodeList childNodes = element.getChildNodes();
            for (int i = 0; i < childNodes.getLength(); ++i) {
                final Node item = childNodes.item(i);
                if (item.getNodeType() == 1) {
                    this.collectQuestions((Element)item, topics, fullPath, imageDir, limit, includeAll, saved);
                }
            }
        }
    }

    /**
     * Performs the same initialisation and loading as the four-argument constructor.
     */
    public QuestionSet(final QuizRequest quizRequest, final boolean shuffle, final boolean review, final boolean includeAll, final int i) {
        this.numAnswered = 0;
        this.numMarked = 0;
        this.numAttempted = 0;
        this.totalScore = 0.0;
        this.totalWeight = 0.0;
        this.totalTime = 0;
        this.currentIndex = 0;
        this.showAnswers = true;
        this.empty = false;
        this.loadDocument(quizRequest, shuffle, review, includeAll);
    }

    /**
     * Fills questions from a parsed root. The owner's objective flag, copied into showAnswers,
     * chooses between the flat queset path and the qnodes tree path, and the same flag is passed
     * to every Question.
     */
    public final void loadQuestions(final QuizRequest quizRequest, final Element root, final boolean shuffle, final boolean review, final boolean includeAll, final boolean saved) {
        this.subject = ListShuffler.childText(root, "subject");
        this.season = ListShuffler.childText(root, "season");
        final AttemptInfo attemptInfo = quizRequest.owner;
        final String baseDir = quizRequest.folderPath;
        this.showAnswers = attemptInfo.objective;
        // The list is replaced on each call, so loading again discards earlier questions.
        this.questions = new ArrayList();
        this.key = ListShuffler.joinPath(this.subject, this.season);
        if (this.showAnswers) {
            final String[] selected = CollectionUtils.toStringArray(quizRequest.selectedTopics);
            final NodeList querySets = root.getElementsByTagName("queset");
            final int length = querySets.getLength();
            final ArrayList<Node> list = new ArrayList<Node>();
            final String[] topics = quizRequest.topics;
            // Topic filtering applies only when topics exist and a non-empty selection covers
            // fewer than all of them. For example, 2 of 5 topics selected filters the sets, and 5
            // of 5 selected takes every set.
            final boolean filterByTopic = topics != null && topics.length != 0 && quizRequest.selectedTopics != null && quizRequest.selectedTopics.size() != topics.length && selected.length > 0;
            for (int i = 0; i < length; ++i) {
                if (filterByTopic) {
                    if (ListShuffler.contains(selected, ListShuffler.childText((Element)querySets.item(i), "top"))) {
                        list.add(querySets.item(i));
                    }
                }
                else {
                    list.add(querySets.item(i));
                }
            }
            // A questionLimit of 0 means the default count, capped by the available sets. For
            // example, with limit 0, default 20 and 12 sets, 12 questions are taken; includeAll
            // takes all 12 regardless.
            final int min = includeAll ? list.size() : Math.min((quizRequest.questionLimit == 0) ? quizRequest.defaultQuestionCount : quizRequest.questionLimit, list.size());
            // No selectable sets leaves questions as an empty list and flags the set as empty.
            if (min == 0) {
                this.empty = true;
                return;
            }
            final String imageDir = ListShuffler.joinPath(baseDir, "imgs");
            // When not shuffling and not RANDOM, the first min sets are taken in document order.
            if (!shuffle && !quizRequest.getSelection().equals("RANDOM")) {
                int added = 0;
                for (final Node node : list) {
                    this.questions.add(new Question((Element)node, this.showAnswers, review, imageDir, "", saved));
                    if (++added == min) {
                        break;
                    }
                }
                return;
            }
            if (quizRequest.getSelection().equals("RANDOM")) {
                // Indices into the filtered list are copied into an Integer array, which
                // ListShuffler.shuffle reorders in place; RANDOM without shuffle keeps index
                // order.
                final int[] order = ListShuffler.range(0, list.size() - 1);
                final Integer[] array = new Integer[order.length];
                final int length3 = order.length;
                for (int k = 0; k < length3; ++k) {
                    array[k] = order[k];
                }
                if (shuffle) {
                    ListShuffler.shuffle(array);
                }
                final int length4 = order.length;
                int added = 0;
                for (int k = 0; k < length4; ++k) {
                    final Element element = (Element)list.get(array[k]);
                    this.questions.add(new Question(element, this.showAnswers, review, imageDir, "", saved));
                    ++added;
                    if (added == min) {
                        return;
                    }
                }
                return;
            }
            // Grouped sets: walk the groups in shuffled order, taking every question of a group.
            // Throws NumberFormatException if totalgrp is missing or not numeric.
            final int groupCount = Integer.valueOf(ListShuffler.childText(root, "totalgrp"));
            final int[] groupNumbers = ListShuffler.range(1, groupCount);
            final Integer[] groupOrder = new Integer[groupNumbers.length];
            final int length5 = groupNumbers.length;
            for (int k = 0; k < length5; ++k) {
                groupOrder[k] = groupNumbers[k];
            }
            // The groups are shuffled here whatever the shuffle flag says.
            ListShuffler.shuffle(groupOrder);
            int added = 0;
            for (int g = 0; g < groupOrder.length; ++g) {
                final String value = String.valueOf(groupOrder[g]);
                final ArrayList<Element> groupSets = new ArrayList<>();
                // Each group rescans the whole filtered list, matching the grp attribute against
                // the group number as text. Sets whose grp matches no number in the range are
                // never picked.
                for (int size = list.size(), k = 0; k < size; ++k) {
                    final Element querySet = (Element)list.get(k);
                    if (querySet.getAttribute("grp").equals(value)) {
                        groupSets.add(querySet);
                    }
                }
                // The cap can cut a group short. For example, with min 5 and two groups of 3, the
                // first group gives 3 questions and the second gives 2; done then ends the outer
                // loop.
                int done = 0;
                for (final Element querySet : groupSets) {
                    this.questions.add(new Question(querySet, this.showAnswers, review, imageDir, "", saved));
                    ++added;
                    if (added == min) {
                        ++done;
                        break;
                    }
                }
                if (done != 0) {
                    break;
                }
            }
        }
        else {
            // Tree path: every element child of each qnodes element is walked with an empty
            // starting path. The selected topics serve as the filter, and the totalsubque count
            // serves as the limit.
            final List selectedTopics = quizRequest.selectedTopics;
            final String imageDir = ListShuffler.joinPath(baseDir, "imgs");
            final NodeList qnodes = root.getElementsByTagName("qnodes");
            final int maxQuestions = CollectionUtils.toInt(ListShuffler.childText(root, "totalsubque"));
            for (int length6 = qnodes.getLength(), i = 0; i < length6; ++i) {
                final Node item = qnodes.item(i);
                if (item.getNodeType() == 1) {
                    final NodeList childNodes = ((Element)item).getChildNodes();
                    for (int length7 = childNodes.getLength(), j = 0; j < length7; ++j) {
                        final Node child = childNodes.item(j);
                        if (child.getNodeType() == 1) {
                            this.collectQuestions((Element)child, selectedTopics, "", imageDir, maxQuestions, includeAll, saved);
                        }
                    }
                }
            }
            // Only an empty result marks the set empty on this path; no minimum is enforced.
            if (this.questions.size() == 0) {
                this.empty = true;
            }
        }
    }

    /**
     * Produces the root element that loadQuestions consumes, either merged from every entry in
     * subsets or parsed from the selected file.
     */
    public final void loadDocument(final QuizRequest quizRequest, final boolean shuffle, final boolean review, final boolean includeAll) {
        final Element root;    
        if ("RANDOM".equals(quizRequest.getSelection()) || "ALL".equals(quizRequest.getSelection())) {
            // Merge all sources into one document.
            final Document xmlDocument = ListShuffler.parseXml("<xml></xml>");
            root = xmlDocument.getDocumentElement();
            final String[] sources = quizRequest.subsets;
            // flat is 1 when the first source has no qnodes element, and it decides how later
            // sources are merged. totalGroups accumulates the group count across flat sources.
            int flat = 0;
            int totalGroups = 0;
            for (final String source : sources) {
                final Element sourceRoot = ListShuffler.parseXml(quizRequest.readContent(quizRequest.resolvePath(source)).trim()).getDocumentElement();
                // The first parsed source's children are imported whole and become the skeleton.
                // Later sources only contribute their questions, or their qnodes children.
                if (root.getChildNodes().getLength() == 0) {
                    for (Node child = sourceRoot.getFirstChild(); child != null; child = child.getNextSibling()) {
                        root.appendChild(xmlDocument.importNode(child, true));
                    }
                    final Node item = root.getElementsByTagName("totalgrp").item(0);
                    if (item != null) {
                        totalGroups = Integer.parseInt(item.getTextContent());
                    }
                    flat = (root.getElementsByTagName("qnodes").getLength() == 0) ? 1 : 0;
                    if (flat == 0) {
                        // Tree-shaped merges run prepareNodes on the merged root once, and on each
                        // later source before its children are copied.
                        QuizRequest.prepareNodes(root);
                    }
                }
                else {
                    if (totalGroups > 0 && flat != 0) {
                        // Shift this source's group numbers past the groups merged so far.
                        final NodeList elementsByTagName = sourceRoot.getElementsByTagName("queset");
                        for (int k = 0; k < elementsByTagName.getLength(); ++k) {
                            final Element querySet = (Element)elementsByTagName.item(k);
                            // Example: if the first source has totalgrp 4, a later source's grp
                            // values 1 to 3 become 5 to 7 and totalGroups becomes 7. A queset with
                            // no grp attribute yields "", which makes parseInt throw.
                            querySet.setAttribute("grp", Integer.toString(Integer.parseInt(querySet.getAttribute("grp")) + totalGroups));
                        }
                        final Node sourceGroupCount = sourceRoot.getElementsByTagName("totalgrp").item(0);
                        if (sourceGroupCount != null) {
                            totalGroups += Integer.parseInt(sourceGroupCount.getTextContent());
                        }
                    }
                    // Flat merge: each queset is appended directly under the merged root, after
                    // the first source's other children.
                    if (flat != 0) {
                        final NodeList sourceSets = sourceRoot.getElementsByTagName("queset");
                        for (int l = 0; l < sourceSets.getLength(); ++l) {
                            root.appendChild(xmlDocument.importNode(sourceSets.item(l), true));
                        }
                    }
                    else {
                        QuizRequest.prepareNodes(sourceRoot);
                        final NodeList sourceQnodes = sourceRoot.getElementsByTagName("qnodes");
                        if (sourceQnodes.getLength() > 0) {
                            final NodeList childNodes = sourceQnodes.item(0).getChildNodes();
                            // Children of the source's first qnodes element go into the merged
                            // document's first qnodes element, so both trees are walked together
                            // later.
                            final Element mergedQnodes = (Element)root.getElementsByTagName("qnodes").item(0);
                            for (int n = 0; n < childNodes.getLength(); ++n) {
                                mergedQnodes.appendChild(xmlDocument.importNode(childNodes.item(n), true));
                            }
                        }
                    }
                    final Node sourceGroupCount = sourceRoot.getElementsByTagName("totalgrp").item(0);
                    if (sourceGroupCount != null) {
                        sourceRoot.removeChild(sourceGroupCount);
                    }
                }
            }
            // The merged totalgrp is rewritten with the accumulated count, so the group range in
            // loadQuestions reaches the renumbered groups.
            if (root != null && flat != 0) {
                final Node mergedGroupCount = root.getElementsByTagName("totalgrp").item(0);
                if (mergedGroupCount != null) {
                    mergedGroupCount.setTextContent(Integer.toString(totalGroups));
                }
            }
        }
        else {
             // Any other selection is treated as a single file name and resolved to a path.
             final String selection = quizRequest.getSelection();
             final String path = quizRequest.resolvePath(selection);
             final String content = quizRequest.readContent(path);
             // A season with no file leaves the set empty.
             if (content.isEmpty()) {
                 this.questions = new ArrayList();
                 this.empty = true;
                 return;
             }
             Document documentElement = ListShuffler.parseXml(content);
             root = documentElement.getDocumentElement();
        }
        // Sources loaded here are always passed saved = false.
        this.loadQuestions(quizRequest, root, shuffle, review, includeAll, false);
    }
    
    /**
     * Loads from an already parsed root, skipping loadDocument, and passes the caller's saved flag
     * through to every Question.
     */
    public QuestionSet(final QuizRequest quizRequest, final Element root, final boolean shuffle, final boolean review, final boolean includeAll, final boolean saved) {
        this.numAnswered = 0;
        this.numMarked = 0;
        this.numAttempted = 0;
        this.totalScore = 0.0;
        this.totalWeight = 0.0;
        this.totalTime = 0;
        this.currentIndex = 0;
        this.showAnswers = true;
        this.empty = false;
        this.loadQuestions(quizRequest, root, shuffle, review, includeAll, saved);
    }
}
