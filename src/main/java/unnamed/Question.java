/*
 * Holds one exam question read from an XML element, either objective (with options) or
 * non-objective (graded by text comparison). The constructor first sets every field to a default,
 * then reads child texts and attributes. It splits the id into subject, chapter and subtopic
 * through parseId, builds the options and can reorder them through the permutation in optionOrder.
 * score compares the response with the answer, the single option or the explanation, depending on
 * the kind and gradingMode. toHtml, toPlainText and toMap present the same fields for display and
 * storage.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Question {

    public boolean objective;
    public String questionId;

    // Common fields
    public String section;

    public String response;
    public int number;
    public int sequence;
    public int flag;
    public int status;
    public int attemptTime;
    public String comment;
    public String fileNumber;
    public String note;
    public String image;
    public String audio;

    public String hint;

    public String questionText;
    public String topic;
    public String[] options;

    public int optionCount;
    public String answer;
    public String explanation;
    public double marks;

    public String subject;
    public String chapter;
    public String subtopic;

    public int difficulty;

    // Non objective fields
    public String gradingPolicy;
    public int gradingMode;

    public Integer[] optionOrder;
    /**
     * Static, so one generator is shared by every question.
     */
    public static Random random;

    public final boolean isSingleOption()
    {
        // In a single-option objective question the one option is the expected answer text; the
        // constructor copies it into answer.
        return (objective && options.length == 1);
    }

    public final boolean isMultiOption()
    {
        return (objective && options.length > 1);
    }

    /**
     * optionOrder[k] is the original 1-based number of the option shown at position k. Example:
     * with optionOrder {3,1,2} and answer "1", indexOf(1) is 1, so answer becomes "2". Original
     * option 0 moves to index 1, option 1 to index 2, and option 2 to index 0.
     */
    public final void shuffleOptions()
    {
        if (optionCount > 1) answer = Integer.toString(Arrays.asList(optionOrder).indexOf(Integer.parseInt(answer)) + 1);
        // The copy keeps the original order while options is overwritten in place.
        ArrayList<String> tempOptions = new ArrayList<>(Arrays.asList(options));

        int i = 0;
        for (String item : tempOptions) {
            int xOption = Arrays.asList(optionOrder).indexOf(i + 1);
            options[xOption] = item;
            i++;
        }
    }

    public final boolean isAnswered() {

        // A multi-option response must convert through NumberHelper.toInt to a number above zero;
        // for any other question, non-empty text counts as answered.
        return response != null && response.length() != 0 && (isMultiOption() ?

                NumberHelper.toInt(response) > 0 : response.length() > 0);
    }

    public final String toHtml() {

        String html = ("QUESTION <hr/>" + questionText).concat("<br>");
        int i = 0;
        for (String option : options) {
            // Each option is headed by a letter taken from its index: 0 gives 'A', 1 gives 'B'.
            html = TextBuilder.concat(TextBuilder.start(html, "<h3>").append((char) (i + 65)).append("</h3>").toString(), option);
            i++;
        }
        // A single-option question shows the answer text as it is. A multi-option question turns
        // the 1-based answer into a letter with +64, so "3" gives 'C'. A non-objective question
        // gets no answer line.
        String withAnswer = objective ? (isSingleOption() ? TextBuilder.start(html, "<br>ANSWER: ").append(answer).append("<br>").toString() : TextBuilder.start(html, "<br>ANSWER: ").append((char) (NumberHelper.toInt(answer) + 64)).append("<br>").toString()) : html;
        String text = TextBuilder.start(withAnswer, "<br>EXPLANATION <hr/>").append(explanation).toString();
        if (topic != null && topic.length() > 0) {
            text = TextBuilder.start(text, "<br>TOPIC: ").append(topic).toString();
        }
        if (difficulty > 0) {
            return TextBuilder.start(text, "<br>DIFFICULTY LEVEL: ").append(levelName(difficulty)).toString();
        }
        return text;
    }

    public final String toPlainText() {

        String text = "Question\n" + questionText;
        int length = options.length;
        // Options are listed only when there are at least two, so a single-option question prints
        // just its text.
        if (length > 1) {
            for (int i = 0; i < length; i++) {
                String line = TextBuilder.start(text, "Option ").append(Character.toString((char) (i + 65))).append("\n").toString();
                text = TextBuilder.appendAndBuild(new StringBuilder(line), options[i], "\n");
            }
        }
        return text;
    }

    public final boolean hasExplanation() {

        String text = HtmlHelper.stripTags(explanation).trim();
        // An explanation counts only if, once tags are stripped, it is non-empty and lacks the
        // placeholder sentence.
        return text.length() > 0 && !text.contains("No explanation is provided");
    }

    public final double score() {

        if (isMultiOption()) {

            // A multi-option response must match the answer string exactly, so "2" against "2"
            // scores the marks.
            return response.equals(answer) ? marks : 0;
        } else {

            if (isSingleOption()) {

                // A single-option question compares the tag-stripped option text with the
                // response, ignoring case and spaces.
                return equalsIgnoringSpaces(HtmlHelper.stripTags(options[0]), response) ? marks : 0;
            } else if (!objective) {

                // gradingMode 1 (policy FINAL) compares with answer, and 2 (CLOSENESS) compares
                // with explanation; any other mode scores 0.
                if (gradingMode == 1) {

                    return equalsIgnoringSpaces(answer, response) ? marks : 0;
                } else if (gradingMode == 2) {

                    return equalsIgnoringSpaces(explanation, response) ? marks : 0;
                }
            }
        }
        return 0;
    }

    public final void parseId() {

        String[] arr;

        if (objective) {

            // Drops the 10-character "objective>" prefix before splitting on runs of backslash,
            // slash or '>'.
            String id = questionId.startsWith("objective>") ? questionId.substring(10) : questionId;
            // For example, "Math/Algebra>Linear>Eqns" gives subject Math, chapter Algebra and
            // subtopic "Linear\Eqns"; the remaining parts are rejoined with a backslash.
            arr = id.split("[\\\\/>]+");

            // An id with fewer than three parts leaves subject, chapter and subtopic unchanged,
            // which is empty after construction.
            if (arr.length >= 3) {

                chapter = arr[1];
                subject = arr[0];
                CharSequence[] sub = Arrays.copyOfRange(arr, 2, arr.length);
                StringBuilder concatenatedSub = new StringBuilder();
                if (sub.length > 0) {
                    concatenatedSub.append(sub[0]);
                    for (int i = 1; i < sub.length; i++) {
                        concatenatedSub.append("\\");
                        concatenatedSub.append(sub[i]);
                    }
                }
                subtopic = concatenatedSub.toString();
            }
        } else {

            // Same as the objective branch, but strips the 7-character "theory>" prefix.
            String id = questionId.startsWith("theory>") ? questionId.substring(7) : questionId;
            arr = id.split("[\\\\/>]+");

            if (arr.length >= 3) {

                chapter = arr[1];
                subject = arr[0];
                CharSequence[] sub = Arrays.copyOfRange(arr, 2, arr.length);
                StringBuilder concatenatedSub = new StringBuilder();
                if (sub.length > 0) {
                    concatenatedSub.append(sub[0]);
                    for (int i = 1; i < sub.length; i++) {
                        concatenatedSub.append("\\");
                        concatenatedSub.append(sub[i]);
                    }
                }
                subtopic = concatenatedSub.toString();
            }
        }
    }

    public static String levelName(int level) {

        // Levels 1 to 3 map to names; 0, negatives and anything above 3 give "Unknown".
        return level == 0 ? "Unknown" : level == 1 ? "Basic" : level == 2 ? "Intermediate" : level == 3 ? "Advanced" : "Unknown";
    }

    public final HashMap<String, Object> toMap() {

        HashMap<String, Object> metadata = new HashMap<>();
        metadata.put("que", questionText);
        // Options are stored only for multi-option questions, and topic and answer only when
        // non-empty.
        if (isMultiOption()) metadata.put("opt", options);
        metadata.put("sol", explanation);
        if (topic != null && !topic.isEmpty()) metadata.put("top", topic);
        if (answer != null && !answer.isEmpty()) metadata.put("ans", answer);
        return metadata;
    }

    /**
     * Removes only space characters, not tabs or newlines, so "New York" equals "newyork". A null
     * argument throws NullPointerException.
     */
    public static boolean equalsIgnoringSpaces(String text1, String text2) {

        text1 = text1.toLowerCase();
        text1 = text1.replace(" ", "");
        text2 = text2.toLowerCase();
        text2 = text2.replace(" ", "");
        return text2.equals(text1);
    }

    public static boolean isUnstyled(String t) {

        boolean unstyled = false;
        // Looks for content wrapped in a styled div. The text counts as styled only if the inner
        // content, with br tags turned into spaces, still has the same trimmed length after its
        // tags are stripped.
        Matcher m = Pattern.compile("<div\\s+style\\=\".+\"\\s*>(.+)</div>").matcher(t);

        if (m.find()) {

            t = m.group(1);
            t = t.replace("<br>", " ");
            t = t.replace("<br/>", " ");
            String s = HtmlHelper.stripTags(t);

            // For example, an inner "Hi <b>x</b>" shrinks when stripped and is unstyled, while a
            // plain "Hi" is not.
            if (t.trim().length() != s.trim().length()) unstyled = true;
        } else unstyled = true;
        return unstyled;
    }

    public Question(Element el, boolean max, boolean scr, String code, String sub, boolean safe) {

        // These defaults leave fields that the element never sets empty rather than null; marks
        // starts at 1 but the mrk value replaces it.
        questionId = "";
        section = "";
        response = "";
        sequence = 0;
        flag = 0;
        status = 0;
        hint = "";
        questionText = "";
        topic = "";
        options = new String[]{};
        optionCount = 0;
        answer = "";
        explanation = "";
        marks = 1;

        gradingPolicy = "";
        gradingMode = 0;
        optionOrder = new Integer[]{};

        subject = "";
        chapter = "";
        subtopic = "";
        difficulty = 0;

        objective = max;
        questionId = el.getAttribute("id").trim();

        // The question

        String code2 = CommonHelper.childText(el, "que");
        questionText = new ContentFormatter(code, safe).format(code2);

        // The answer to the question

        this.answer = CommonHelper.childText(el, "ans");

        // The solution to the question

        String gradingMode2 = CommonHelper.childText(el, "sol").trim();
        explanation = new ContentFormatter(code, safe).format(gradingMode2);

        // The marks assigned to the question

        String marksText = CommonHelper.childText(el, "mrk").trim();
        // An empty or non-numeric mrk text throws NumberFormatException and fails construction.
        marks = Double.valueOf(marksText);

        // The topic assigned to the question

        topic = CommonHelper.childText(el, "top").trim();

        // The level of difficulty of the question

        if (el.hasAttribute("lvl")) {

            // lvl is parsed as a double and then truncated, so "2.7" gives difficulty 2.
            difficulty = Double.valueOf(el.getAttribute("lvl").trim()).intValue();
        }

        // Must run after questionId and objective are set, since both feed the split.
        parseId();

        if (max) {

            // Get the number of options
            optionCount = Integer.valueOf(el.getAttribute("nopt").trim());

            String text = el.getAttribute("grp").trim();
            Integer.valueOf(text);

            options = new String[optionCount];

            // Extract the text of each option in the question.
            NodeList votes = el.getElementsByTagName("opt");

            // With one option, the raw option text becomes the answer and is prepended to the
            // explanation as "Answer: ...<br>".
            if (optionCount == 1) {

                options[0] = votes.item(0).getTextContent();
                response = "";
                answer = options[0];
                explanation = "Answer: " + answer + "<br>" + explanation;
                optionOrder = new Integer[]{1};
            } else {

                for (int i = 0; i < optionCount; i++) {

                    String answer = votes.item(i).getTextContent();
                    answer = new ContentFormatter(code, safe).format(answer);
                    options[i] = answer;
                }

                optionOrder = null;
                // optionOrder holds the option numbers from CommonHelper.range, starting at 1.
                // When scr is set it is shuffled, and shuffleOptions then rearranges options and
                // answer to match.
                optionOrder = NumberHelper.toIntegerArray(CommonHelper.range(1, optionCount));
                if (scr) {
                    CommonHelper.shuffle(optionOrder);
                    shuffleOptions();
                }
            }
        } else {

            response = "";

            // Firstly Determine the grading policy of this non objective question.
            gradingPolicy = CommonHelper.childText(el, "gpn");

            // Any policy name other than FINAL or CLOSENESS leaves gradingMode at 0, which score
            // answers with 0.
            if (gradingPolicy.equals("FINAL")) gradingMode = 1;
            else if (gradingPolicy.equals("CLOSENESS")) {

                gradingMode = 2;
            }

            String subLabel = el.getAttribute("ntxt");
            // For non-objective questions, section comes from the sub argument.
            this.section = sub;
        }
    }

    public Question() {}
}
