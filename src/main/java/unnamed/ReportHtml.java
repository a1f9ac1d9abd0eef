/*
 * Builds HTML pages for the app's web views. buildReportHtml turns one question set of an attempt
 * into a per-question review, followed by a summary table and the candidate's name. renderTemplate
 * and wrapDocument place content into an HTML template file. Every page built here passes through
 * recolorSolidBorders and takes its colors from app resources, so it follows the current theme.
 */
package unnamed;

import com.gallatec.qualera.AppController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ReportHtml {

    /**
     * Matches a whole double-quoted style attribute that contains the words solid and black;
     * single-quoted styles, such as the ones built below, are never matched.
     */
    public static final Pattern solidBlackPattern = Pattern.compile("style=\"[^\"]*\\bsolid\\sblack\\b[^\"]*\"");

    public static String buildReportHtml(AttemptResult result, String type, String title){
        QuestionSet questions = result.sets.get(type);
        questions.recalculate();
        String html = "<h3>" + questions.subject + title + "</h3>";
        int totalQuestions = questions.questions.size();
        for(int i=0; i< totalQuestions; i++){
            StringBuilder sb = new StringBuilder(html);
            Question question = (Question) questions.questions.get(i);
            String questionTxt = String.format("<h4>QUESTION %d / %d</h4>", i + 1, totalQuestions) +
                                question.questionText;
            // With more than one option, the options become a lettered list and answers are shown
            // as letters. With exactly one, options[0] is compared with the response. With none,
            // the answer and response text are shown as they are.
            if (question.optionCount > 1) {
                String allOptions = "";
                for (int index = 0; index < question.optionCount; ++index) {
                    allOptions += "<li>" + question.options[index] + "</li>";
                }
                questionTxt += "<ol type='A'>" + allOptions + "</ol>";
                // Answers are 1-based option numbers turned into letters by adding 64, so "2"
                // becomes B.
                char answer = (char) (FileUtils.parseInt(question.answer) + 64);
                int index = 0;
                try {
                    // A response that cannot be parsed leaves index 0 and is reported as NONE, as
                    // is any value below 1.
                    index = FileUtils.parseInt(question.response);
                } catch (Exception e) {
                }
                String selectedResponse;
                if(index > 0) {
                    int optionId = 64;
                    try {
                        optionId += FileUtils.parseInt(question.response);
                    } catch (Exception e) {
                    }
                    selectedResponse = Character.toString((char) optionId);
                }else{
                    selectedResponse = "NONE";
                }
                questionTxt += "<div>Correct Option: <b>" + answer + "</b> | Selected Option: <b>" + selectedResponse + "</b></div>";
            } else if (question.optionCount == 1) {
                questionTxt += StringFormatter.concat5("<div>Correct Answer: <b>",question.options[0],"</b> <br> Your Answer: <b>", question.response, "</b></div>");
            } else {
                questionTxt += StringFormatter.concat5("<div>Correct Answer: <br>",question.answer,"<br>Your Answer: <br>", question.response, "</div>");
            }
            if(question.hasExplanation()){
                questionTxt += "<br><div><p><b>Explanation</b></p>" + question.explanation + "</div>";
            }
            sb.append(questionTxt);
            html = sb.toString();
        }
        String mainTextColor = mainTextColor();
        String bgTheme =  ColorUtil.toHex(AppController.getInstance().getApplicationContext().getColor(com.gallatec.examsprep.bece.R.color.backgroundTheme));
        String highlightedStyle = "style='padding:10px 10px 10px 10px;border:1px " + mainTextColor + " solid;margin:0 0 0 0;text-align:center;'";
        String summary = "<table %s><tr><td %s>Attempted Question:</td><td %s>%d</td> </tr><tr><td %s>Correctly Attempted Question:</td><td %s>%d</td></tr><tr><td %s>Time Spent:</td><td %s>%s</td></tr></table>";
        // Placeholders fill in order: first the table attributes, then for each row two cell
        // styles and a value. The values are numMarked, numAttempted and totalTime formatted with
        // hour, minute and second units.
        html = recolorSolidBorders(html + "<br><br>" +
                String.format(summary,
                        " cellspacing='0' style='border-collapse: collapse;' ",
                        highlightedStyle, highlightedStyle,
                        questions.numMarked, highlightedStyle, highlightedStyle,
                        questions.numAttempted, highlightedStyle, highlightedStyle, Clock.formatDuration(questions.totalTime, "hour", "minute", "second", true)));
        int fontSize = 16;
        String fontTemplate = "<div style='font-size:%dpx;font-family:%s;'>%s</div>";
        html = String.format(fontTemplate, fontSize, "Verdana", html);
        String tmpHtml = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head><body style='padding:10px;font-size:%dpx;font-family:%s;background-color:";
        String reportHeader = ";'><h3>Name: %s</h3>%s</body></html>";
        // Background and text colors are spliced in as literal text, which leaves four
        // placeholders for format: font size, font name, candidate name and body.
        tmpHtml  = StringFormatter.concat5(tmpHtml, bgTheme, ";color:", mainTextColor, reportHeader);
        html = String.format(tmpHtml, fontSize, "Verdana",  result.candidateName, html);
        return html;
    }

    /**
     * Recolors borders in the content, loads the template file through the application context,
     * then fills the [bkcolor], [color] and [content] placeholders.
     */
    public static String renderTemplate(String templateHtml){
        String mainTextColor = mainTextColor();
        templateHtml = recolorSolidBorders(templateHtml);
        String htmlTemplate = FileUtils.readText(AppController.getInstance().getApplicationContext(),
                AppConfig.cbtHtmlTemplatePath);
        String bgTheme =  ColorUtil.toHex(AppController.getInstance().getApplicationContext().getColor(com.gallatec.examsprep.bece.R.color.backgroundTheme));
        // Content is inserted last, so any [bkcolor] or [color] text inside the content itself
        // stays untouched.
        return htmlTemplate.replace("[bkcolor]", bgTheme)
                .replace("[color]", mainTextColor)
                .replace("[content]",templateHtml);
    }

    // Replaces "solid black" inside inline style attributes with the main text color.
    public static String recolorSolidBorders(String tmpl) {
        String fgColor = mainTextColor();
        Matcher m = solidBlackPattern.matcher(tmpl);

        StringBuffer result = new StringBuffer(tmpl.length());
        while (m.find()) {
            // appendReplacement with an empty replacement copies the text before each match. The
            // recolored attribute is then appended directly, so dollar signs or backslashes in it
            // are never read as group references.
            m.appendReplacement(result, "");

            String token = m.group(0);
            // For example, style="border:1px solid black" becomes the same attribute with solid
            // followed by the main text color in hex.
            token = token.replace("solid black", "solid "+fgColor);

            result.append(token);
        }
        // Copies the rest of the input after the last match, or the whole input when nothing
        // matched.
        m.appendTail(result);

        return result.toString();
    }

    /**
     * Looks up the color resource through the application context on every call and converts it to
     * hex with ColorUtil.
     */
    public static String mainTextColor(){
        int mainTextColorRes = com.gallatec.examsprep.bece.R.color.main_text_color;
        return ColorUtil.toHex(AppController.getInstance().getApplicationContext().getColor(mainTextColorRes));
    }


    /**
     * The quiz page: content in the app template, with the script the question view calls
     * (SetToDocument with URL-encoded HTML) and that reports choices to the app through AppBridge.
     */
    public static String wrapDocument(String content){
        // SetToDocument turns plus signs into spaces before decodeURIComponent, because form-style
        // URL encoding writes spaces as plus. It then evals each inserted script, since scripts
        // set through innerHTML do not run. selectOption records the choice, checks radio n when
        // present and posts an option message; OnInputTextChanged posts the typed text.
        String script = "<script>\n"
                + "var checkedOption = 0;\n"
                + "function SetToDocument(html) { document.getElementById('quiz_body').innerHTML = decodeURIComponent(html.replace(/\\+/g, ' '));"
                + " var scripts = document.getElementById('quiz_body').getElementsByTagName('script');"
                + " for (var i = 0; i < scripts.length; i++) { eval(scripts[i].innerHTML); } }\n"
                + "function selectOption(n, event) { checkedOption = n; var radio = document.getElementById('radio' + n); if (radio) { radio.checked = true; }"
                + " AppBridge.postMessage(JSON.stringify({type: 'option', value: String(n)})); }\n"
                + "function OnInputTextChanged(event) { AppBridge.postMessage(JSON.stringify({type: 'text', value: event.target.value})); }\n"
                + "</script>";
        // quiz_body is the element that SetToDocument replaces, and the whole page passes through
        // renderTemplate for theming.
        return renderTemplate("<div id='quiz_body'>" + content + "</div>" + script);
    }
}
