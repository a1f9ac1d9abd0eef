/*
 * Handles the quiz screen's button clicks, and the byte action picks the behaviour. Action 0
 * toggles reading the current question aloud. Actions 1 and 2 step back and forward through
 * questions, crossing subject tabs. Action 3 submits the exam, and any other value shows the
 * quick-view bottom sheet. Every case works on the QuizPresenter host and the AttemptResult it gets
 * from host.getAttempt(). The read-aloud path turns the question's HTML into spoken English through
 * ordered regex passes, a per-character symbol lookup, an optional verbalizing pass and a currency
 * rewrite, then hands the text to ActivationResponse.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gallatec.examsprep.bece.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and never changed; onClick switches on it, and every value above 3
     * falls to the quick-view case.
     */
    public final byte action;
    public final QuizPresenter host;

    public OptionClickListener(QuizPresenter host, byte action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View data_rep) {
        QuizPresenter fgm;
        byte action = this.action;
        QuizPresenter presenter = this.host;
        switch (action) {
            case 0:
                // The flag is flipped before it is tested, so a value of true after the toggle
                // starts reading and false stops it. The button tint always follows the new value.
                presenter.paused = !presenter.paused;
                AppUtils.tintImageButton(presenter.voiceButton, presenter.paused);
                if (!(presenter.paused)) {
                    ActivationResponse.getInstance().stopSpeaking();
                } else {
                    AttemptResult selection_rep = ((QuizPresenter) presenter.bridge.owner).host.getAttempt();
                    Question q_rep = selection_rep.currentSet().currentQuestion();
                    // currentIndex is zero-based, so index 0 is announced as "Question 1.".
                    String header_rep = "Question " + (selection_rep.currentSet().currentIndex + 1) + ". \n";
                    String text_rep = q_rep.questionText;
                    String prefix_rep = "";
                    // Options are read only for objective questions that isSingleOption reports
                    // false for; other questions are spoken as header and text alone.
                    if ((!q_rep.isSingleOption()) && q_rep.objective) {
                        String[] array_rep = q_rep.options;
                        // Starts one below 'A'. The pre-increment gives 65 ('A') for the first
                        // option, 66 ('B') for the second, and so on.
                        int k_rep = 64;
                        for (int u_rep = 0, j_rep = array_rep.length; u_rep < j_rep; u_rep++) {
                            String opt_rep = array_rep[u_rep];
                            String char_rep = Character.toString((char) (++k_rep));
                            prefix_rep = StringFormatter.concat5(prefix_rep, "<br> Option ", char_rep, ". ", opt_rep);
                        }
                    }
                    String g_rep = StringFormatter.concat3(header_rep, text_rep, prefix_rep);
                    String as_rep = g_rep;

                    //do a full string replacement for all regular expressions
                    HashMap<String, String> exp_rep = HtmlUtils.entityCodes;
                    // A LinkedHashMap keeps insertion order, and the rules below depend on it:
                    // each rule runs over the output of every rule put before it.
                    LinkedHashMap<String, String> bind_rep = new LinkedHashMap<>();
                    // This key has no semicolon after 179, so the &#179; rule cannot match it. It
                    // must still run before &radic;, or that rule would take its tail and leave a
                    // stray &#179 behind.
                    bind_rep.put("&#179&radic;", " cube root of ");
                    // Matches an asterisk followed by a letter, digit or space. The lookbehind
                    // allows zero characters, so what precedes the asterisk is not restricted; for
                    // example, 2*x becomes 2 multiplied by x.
                    bind_rep.put("(?<=[a-z0-9\\s]{0,10})\\*(?=[a-z0-9\\s]+)", " multiplied by ");
                    bind_rep.put("&radic;", " square root of ");
                    bind_rep.put("&#177;", " plus or minus ");
                    bind_rep.put("&#215;", " multiplied by ");
                    bind_rep.put("&#247;", " divided by ");
                    bind_rep.put("&#402;", " function of ");
                    bind_rep.put("&#945;", " alpha ");
                    bind_rep.put("&#952;", " theta ");
                    bind_rep.put("&#969;", " omega ");
                    bind_rep.put("&#966;", " phi ");
                    bind_rep.put("&#947;", " gamma ");
                    bind_rep.put("&#948;", " delta ");
                    bind_rep.put("&#949;", " epsilon ");
                    bind_rep.put("&#950;", " zeta ");
                    bind_rep.put("&#963;", " sigma ");
                    bind_rep.put("&#946;", " beta ");
                    bind_rep.put("&#954;", " kappa ");
                    bind_rep.put("&#955;", " lamda ");
                    bind_rep.put("&#956;", " mu ");
                    bind_rep.put("&#961;", " rho ");
                    bind_rep.put("&#960;", " pi ");
                    bind_rep.put("&#957;", " nu ");
                    bind_rep.put("&#958;", " xi ");
                    bind_rep.put("&#951;", " eta ");
                    bind_rep.put("&#964;", " tau ");
                    bind_rep.put("&#8592;", " comes from ");
                    bind_rep.put("&#8594;", " leads to ");
                    bind_rep.put("&#8593;", " points to ");
                    bind_rep.put("&#8595;", " points to ");
                    bind_rep.put("&#8596;", " comes from and leads to ");
                    bind_rep.put("&#8656;", " comes from ");
                    bind_rep.put("&#8658;", " leads to ");
                    bind_rep.put("&#8659;", " points to ");
                    bind_rep.put("&#8657;", " points to ");
                    bind_rep.put("&#8660;", " comes from and leads to ");
                    bind_rep.put("&#8476;", " is a real number ");
                    bind_rep.put("&#8482;", " trade mark ");
                    bind_rep.put("&#8704;", " for all ");
                    bind_rep.put("&#8706;", " is partially ");
                    bind_rep.put("&#8711;", " nabla ");
                    bind_rep.put("&#8707;", " exists ");
                    bind_rep.put("&#8709;", " is empty ");
                    bind_rep.put("&#8712;", " is an element of ");
                    bind_rep.put("&#8713;", " not an element of ");
                    bind_rep.put("&#8721;", " summation of ");
                    bind_rep.put("&#8719;", " product of ");
                    bind_rep.put("&#8730;", " square root of ");
                    bind_rep.put("&#8733;", " is proportional to ");
                    bind_rep.put("&#8734;", " infinity ");
                    bind_rep.put("&#8736;", " angle ");
                    bind_rep.put("&#8745;", " intersection ");
                    bind_rep.put("&#8746;", " union ");
                    bind_rep.put("&#8756;", " therefore ");
                    bind_rep.put("&#8747;", " integral of ");
                    bind_rep.put("&#8776;", " almost equal to ");
                    bind_rep.put("&#8800;", " not equal to ");
                    bind_rep.put("&#8801;", " equivalent to ");
                    bind_rep.put("&#8805;", " is greater than or equal to ");
                    // The lookahead skips >= when a < follows it. That leaves a >=< between tags
                    // for the "is equal to" rule further down, which runs later.
                    bind_rep.put("\\>\\=(?!\\s*\\<)", " is greater than or equal to ");
                    bind_rep.put("&#8804;", " is less than or equal to ");
                    bind_rep.put("\\<\\=", " is less than or equal to ");
                    bind_rep.put("&#8834;", " is subset of ");
                    bind_rep.put("&#8835;", " is superset of ");
                    bind_rep.put("&#8836;", " is not subset of ");
                    bind_rep.put("&#8838;", " is subset or equal to ");
                    bind_rep.put("&#8839;", " is superset or equal to ");
                    bind_rep.put("&#8853;", " plus operation ");
                    bind_rep.put("&#8855;", " times operation ");
                    bind_rep.put("&#8869;", " is perpendicular to ");
                    bind_rep.put("&#178;", " raised to the power 2 ");
                    bind_rep.put("&#179;", " raised to the power 3 ");
                    bind_rep.put("&#176;", " degree ");
                    bind_rep.put("&#916;", " delta ");
                    bind_rep.put("&#937;", " omega ");
                    bind_rep.put("&#8358;", " naira ");
                    bind_rep.put("&#8636;", " is a product of ");
                    bind_rep.put("&#8637;", " is a product of ");
                    bind_rep.put("&#8640;", " produces ");
                    bind_rep.put("&#8641;", " produces ");
                    bind_rep.put("&#8651;", " produces and results from ");
                    bind_rep.put("&#8652;", " produces and results from ");
                    bind_rep.put("&#8486;", " ohm ");
                    // Every closing cell tag gains a full stop, so each cell's text ends a
                    // sentence.
                    bind_rep.put("</td\\>", ". </td>");
                    //remember pattern looks for escaped characters
                    bind_rep.put(">\\s*\\=\\s*\\<", "> is equal to <");
                    bind_rep.put(">\\s*\\-\\s*\\<", "> minus <");
                    bind_rep.put(">\\s*/\\s*\\<", "> over <");
                    // En dashes become plain hyphens before the minus rules below run, so those
                    // rules catch both forms.
                    bind_rep.put("–", "-");
                    // A < followed by whitespace, a sign or a digit is a comparison rather than a
                    // tag, e.g. x < 5 becomes x less than 5; real tags such as <span are left
                    // alone.
                    bind_rep.put("<(?=[\\s\\+\\-\\d])", " less than");
                    // The leading whitespace is required, so hyphens inside words are untouched,
                    // while 3 - 2 becomes 3 minus 2.
                    bind_rep.put("\\s-\\s*(?=[\\d<>&])", " minus ");
                    // Matches only an x between two numbers, e.g. 3 x 4 becomes 3 multiplied by 4,
                    // so a variable x beside letters is kept.
                    bind_rep.put("(?<=\\d)\\s+[xX]\\s+(?=\\d)", " multiplied by ");
                    // A raised span whose content starts with o or 0 is read as degree. This must
                    // run before the general raised-span rule further down, which would otherwise
                    // read it as a power.
                    bind_rep.put("<span\\sstyle\\=\"margin:\\s0;padding:0;position:relative;top:-6px;font-size:13px;\">\\s*[o0]", "<span > degree ");
                    bind_rep.put("</span>/<span\\sstyle\\=\"margin:\\s0;padding:0;position:relative;top:4px;font-size:13px;\">", " / ");
                    // A raised span preceded by whitespace is reduced to a bare <span>, so the
                    // power rule below no longer matches it.
                    bind_rep.put("\\s+<span\\sstyle\\=\"margin:\\s0;padding:0;position:relative;top:-6px;font-size:13px;\">", " <span> ");
                    bind_rep.put("</span>/<span\\sstyle\\=\"position:relative;left:-3px;top:7px;font-size:15px;\">", " / ");
                    bind_rep.put("\\s*<span\\sstyle\\=\"position:\\srelative;left:3px;top:-7px;\\sfont-size:15px;\">", " <span> ");
                    // Raised spans still left at this point are read as powers, e.g. x<span ...>2
                    // becomes x <span ...> raised to the power of 2. The style text is written
                    // back into the output.
                    bind_rep.put("<span\\sstyle\\=\"margin:\\s0;padding:0;position:relative;top:-6px;font-size:13px;\">", " <span style=\"margin: 0;padding:0;position:relative;top:-6px;font-size:13px;\"> " +
                            "raised to the power of ");
                    bind_rep.put("<span\\sstyle\\=\"margin:\\s0;padding:0;position:relative;top:4px;font-size:13px;\">", " <span style=\"margin: 0;padding:0;position:relative;top:-6px;font-size:13px;\"> to" +
                            " " +
                            "base ");
                    // Slashes between digits are read as fractions, e.g. 3/4 becomes 3 over 4.
                    bind_rep.put("(?<=\\d)\\s*/\\s*(?=\\d+)", " over ");
                    // Runs of three or more underscores are read as a dash; shorter runs stay as
                    // they are.
                    bind_rep.put("_{3,}", " dash ");
                    // Each key is compiled case-insensitively and applied with replaceAll over the
                    // whole working text. No replacement here contains $ or a backslash, so none
                    // is read as a group reference.
                    final Iterator<String> key_rep = bind_rep.keySet().iterator();
                    while (key_rep.hasNext()) {
                        String ln = key_rep.next();
                        Pattern pattern_rep = Pattern.compile(ln, Pattern.CASE_INSENSITIVE);
                        Matcher matcher_rep = pattern_rep.matcher(as_rep);
                        as_rep = matcher_rep.replaceAll(bind_rep.get(ln));
                    }
                    //stacked fractions: horizontal rules are read as "divided by"
                    String normal_rep = "(?<=\\<table\\salign\\=\"left\"\\scellpadding\\=\"4\"\\scellspacing=\"0\"\\sstyle\\=\"position:\\srelative;border-collapse" +
                            ":collapse;\"\\>\\<tr\\>\\<td\\sstyle\\=\"text-align:center;\"\\>)(.+)?(?=\\</table\\>)";
                    // Unlike the map rules, this is compiled without CASE_INSENSITIVE, so the
                    // table tag must match exactly. Because . does not match line breaks, only
                    // content on the same line as the tag is caught.
                    Pattern pattern_rep = Pattern.compile(normal_rep);
                    Matcher matcher_rep = pattern_rep.matcher(as_rep);
                    // Sized to the current text, since the rewritten output is about the same
                    // length; Matcher.appendReplacement's long-standing overload takes a
                    // StringBuffer.
                    StringBuffer buf_rep = new StringBuffer(as_rep.length());
                    // appendReplacement with an empty replacement copies the text before the match
                    // and drops the match itself. The rewritten group is then appended directly,
                    // so a $ or backslash in the question text is never treated as a reference.
                    while (matcher_rep.find()) {
                        matcher_rep.appendReplacement(buf_rep, "");
                        // Inside the fraction table, each form of <hr> becomes divided by. Cells
                        // whose text starts with + or - are read as plus or minus.
                        buf_rep.append(matcher_rep.group(1).replaceAll("(\\<hr\\s+size\\=\"1\"\\s*/*>)|(\\<hr\\s*>)|(\\<hr\\s*/>)", " divided by ").replaceAll
                                ("\\<td\\sstyle\\=\"text-align:center;\"\\>\\+", "<td> plus ").replaceAll("\\<td\\sstyle\\=\"text-align:center;\"\\>-", " <td> minus "));
                    }
                    // Copies everything after the last match; without this step the text following
                    // the final table would be lost.
                    matcher_rep.appendTail(buf_rep);
                    as_rep = buf_rep.toString();

                    //tables with black side borders
                    normal_rep = "(?<=\\<table\\salign\\=\"left\"\\scellpadding\\=\"4\"\\scellspacing\\=\"0\"\\sstyle\\=\"border-left:2px\\ssolid\\sblack;border-right:2px\\ssolid\\sblack;position" +
                            ":\\srelative;border-collapse:collapse;\"\\>\\<tr\\>\\<td\\sstyle\\=\"text-align:center;\"\\>)(.+)?(?=\\</table\\>)";
                    // Same lookbehind-and-group shape as the fraction pattern, but the rewrite is
                    // left to PatternRewriter with mode 5, and its result replaces the working
                    // text.
                    PatternRewriter d_rep = new PatternRewriter(normal_rep, (byte)5);
                    as_rep = d_rep.rewrite(as_rep);
                    //tables with bordered cells
                    normal_rep = "(?<=\\<table\\salign\\=\"left\"\\scellpadding\\=\"4\"\\scellspacing\\=\"0\"" +
                            "\\sstyle\\=\"position:\\srelative;border-collapse:collapse;\"\\>\\<tr\\>\\<td\\sstyle\\=\"border:1px\\ssolid\\sblack;text-align:center;\"\\>)(.+)?(?=\\</table\\>)";
                    PatternRewriter d_repC = new PatternRewriter(normal_rep, (byte)6);
                    as_rep = d_repC.rewrite(as_rep);
                    StringBuilder origin_i_rep = new StringBuilder();
                    //convert symbols
                    for (int p_rep = 0, n_rep = as_rep.length(); p_rep < n_rep; p_rep++) {
                        char plhr_rep = as_rep.charAt(p_rep);
                        //check if char is possibly an html code
                        if ((((int) plhr_rep) > 127) && bind_rep.containsKey("&#" + ((int) plhr_rep) + ";")) {
                            String yaa_rep = bind_rep.get("&#" + ((int) plhr_rep) + ";");
                            origin_i_rep.append(yaa_rep);
                        } else {
                            origin_i_rep.append(plhr_rep);
                        }
                    }
                    g_rep = origin_i_rep.toString();
                    // Entities still present after the lookup go to HtmlUtils.unescapeHtml.
                    // Anything it produces is not looked up in the map again, because the
                    // character loop has already run.
                    g_rep = HtmlUtils.unescapeHtml(g_rep);
                    //replace individual symbols; these are processed last
                    bind_rep.clear();
                    bind_rep.put("!", " factorial ");
                    bind_rep.put("\\slog(?=\\d+)", " log ");
                    // An opening bracket is announced only when a closing bracket follows within 1
                    // to 10 word characters, signs, slashes, spaces or commas; the ( itself is
                    // kept.
                    bind_rep.put("\\((?=[\\w\\+\\-/\\s,]{1,10}\\))", "(open bracket ");
                    bind_rep.put("(?<=\\([\\w\\+\\-/\\s,]{1,10})\\)", " close bracket) ");
                    bind_rep.put(">", " greater than ");
                    bind_rep.put("<", " less than ");
                    // Any hyphen left after the first pass is read as minus, including one between
                    // letters.
                    bind_rep.put("\\-", " minus ");
                    // Covers "no. of" and "no of", both mid-text and at the very start after a
                    // space, e.g. " no. of boys" becomes " number of boys".
                    bind_rep.put("(\\sno\\.\\sof\\s)|(^\\sno\\.\\sof\\s)|(\\sno\\sof\\s)|(^\\sno\\sof\\s)", " number of ");
                    boolean do_verb_rep = false;
                    int total_rep = g_rep.length();
                    // Strips digits, lone lower-case letters other than a and i set between
                    // spaces, and the literal sequence +-=. The length that remains measures how
                    // much of the text is ordinary words.
                    int sub_rep = g_rep.replaceAll("(\\d+)|(\\s+[b-hj-z]\\s+)|(\\+\\-\\=)", "").length();
                    // The division is done in double, so empty text gives 0/0 = NaN instead of
                    // throwing. NaN < 95 is false and 0 > 10 is false, so empty text is never
                    // verbalized.
                    double post_rep = (sub_rep * 100.0) / (total_rep * 1.0);
                    // Worked example: with total 200 and sub 194, the ratio is 97% and only 6
                    // characters were stripped, so the text is not verbalized. With total 100 and
                    // sub 90, the ratio is 90% and the text is verbalized. With total 1000 and sub
                    // 985, the ratio is 98.5% but 15 characters were stripped, so it is also
                    // verbalized.
                    if (post_rep < 95.0 || ((total_rep - sub_rep) > 10))
                        do_verb_rep = true;
                    if (do_verb_rep) {
                        final Iterator<String> n_rep = bind_rep.keySet().iterator();
                        while (n_rep.hasNext()) {
                            String ln = n_rep.next();
                            pattern_rep = Pattern.compile(ln, Pattern.CASE_INSENSITIVE);
                            matcher_rep = pattern_rep.matcher(g_rep);
                            g_rep = matcher_rep.replaceAll(bind_rep.get(ln));
                        }
                    }

                    //currency amounts (naira, dollar, $)
                    normal_rep = "\\s(naira|dollar|\\$)\\s+([\\w,\\.]+)";
                    d_repC = new PatternRewriter(normal_rep, (byte)7);
                    g_rep = d_repC.rewrite(g_rep);

                    // The finished text is handed to the speech engine with a TimerTickListener
                    // bound to this presenter in mode 1.
                    ActivationResponse.getInstance().speak(g_rep, new TimerTickListener(presenter, (byte) 1));
                }
                break;
            case 1:
                fgm = this.host;
                AttemptResult selection = fgm.host.getAttempt();

                // A disabled previous button makes the click do nothing, not even a refresh.
                if (fgm.previousButton.isEnabled()) {
                    String current_tab = selection.currentSubject;
                    ArrayList<String> subjects = selection.subjects;
                    QuestionSet set = selection.currentSet();
                    boolean goback = true;
                    // At the first question of the first tab there is nowhere to go back. The
                    // index stays the same and only refreshState runs, because the tab did not
                    // change.
                    if (set.currentIndex == 0 && subjects.indexOf(selection.currentSubject) == 0)
                        goback = false;
                    if (goback) {
                        // At index 0 of a later tab, moves to the last question of the tab before.
                        // For example, with tabs [Maths, English] and English at index 0, the
                        // result is Maths at index questions.size() - 1.
                        if (set.currentIndex == 0) {
                            int index = subjects.indexOf(selection.currentSubject);
                            selection.currentSubject = subjects.get(index - 1);
                            set = selection.currentSet();
                            set.setCurrentIndex(set.questions.size() - 1);
                        } else {
                            set.setCurrentIndex(set.currentIndex - 1);
                        }
                    }

                    // A tab change moves the subject tab strip and rebuilds the quick view;
                    // otherwise refreshState alone updates the screen.
                    if (!current_tab.equalsIgnoreCase(selection.currentSubject)) {
                        fgm.subjectTab.setCurrentTabIndex(selection.currentSubject);
                        fgm.refreshQuickView();
                    } else {
                        fgm.showCurrentQuestion();
                    }
                }
                break;
            case 2:
                fgm = this.host;
                selection = fgm.host.getAttempt();

                if (fgm.nextButton.isEnabled()) {
                    String current_tab = selection.currentSubject;
                    ArrayList<String> subjects = selection.subjects;
                    QuestionSet set = selection.currentSet();
                    boolean goforward = true;
                    // At or past the last question of the last tab, stepping stops. The tab is
                    // then unchanged, so refreshState still runs.
                    if (set.currentIndex >= (set.questions.size() - 1) && subjects.indexOf(selection.currentSubject) == (subjects.size() - 1))
                        goforward = false;
                    if (goforward) {
                        // Past a tab's last question, moves on to the next tab. Because
                        // currentSet() is read after currentTab changes, index 0 is set on the new
                        // tab's set.
                        if (set.currentIndex >= (set.questions.size() - 1)) {
                            int index = subjects.indexOf(selection.currentSubject);
                            selection.currentSubject = subjects.get(index + 1);
                            selection.currentSet().setCurrentIndex(0);
                        } else {
                            set.setCurrentIndex(set.currentIndex + 1);
                        }
                    }

                    if (!current_tab.equalsIgnoreCase(selection.currentSubject)) {
                        fgm.subjectTab.setCurrentTabIndex(selection.currentSubject);
                        fgm.refreshQuickView();
                    } else {
                        fgm.showCurrentQuestion();
                    }
                }
                break;
            case 3:
                fgm = this.host;
                selection = fgm.host.getAttempt();

                // An exam that is already submitted goes straight to onSubmitClicked, with no
                // confirmation.
                if (selection.submitted) {
                    fgm.submit();
                } else {
                    FixedValueProvider status = fgm.host.getValueProvider();

                    if (selection.totalTime <= 0) {
                        // the status must be present here
                        status.getClass();
                    }
                    // A complete exam opens its results without asking. Otherwise the user must
                    // confirm through the dialog, where only Submit has a listener, a
                    // LogOutClickListener in mode 1, and Cancel is given none.
                    if (selection.isCompleted()) {
                        fgm.showResult();
                    } else {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(fgm.host.getClock());
                        dialog.setTitle("Submit");
                        dialog.setMessage("Do you really want to submit and end this exam?");
                        dialog.setPositiveButton("Submit", new LogOutClickListener(fgm, (byte)1));
                        dialog.setNegativeButton("Cancel", null);
                        dialog.show();
                    }
                }
                break;
            default:
                // The quick-view dialog is built once and kept on the holder, so later clicks
                // reuse it along with its sizing.
                QuickViewHolder holder = this.host.quickView;
                if (holder.dialog == null) {
                    holder.dialog = new TouchCancelDialog(((QuizPresenter) holder.helper.owner).host.getClock());
                    holder.dialog.setContentView(holder.root);
                    //make sure the dialog can always be closed
                    holder.dialog.setCancelable(true);
                    // The frame is looked up by the Material bottom-sheet container id. If it is
                    // absent, sizing and expansion are skipped and the dialog is still shown.
                    FrameLayout frame = holder.dialog.findViewById(R.id.design_bottom_sheet);
                    if (frame != null) {
                        BottomSheetBehavior<?> behavio = BottomSheetBehavior.from(frame);
                        // Uses two thirds of the full display height from the system resources.
                        // For example, 2000 px gives (int)(2000 × 0.66) = 1320 px.
                        int h_proportion = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.66f);
                        ViewGroup.LayoutParams params = frame.getLayoutParams();
                        // With no layout params, the height is left unchanged, but the behaviour
                        // settings below still apply.
                        if (params != null) {
                            params.height = h_proportion;
                            frame.setLayoutParams(params);
                        }
                        behavio.setSkipCollapsed(false);
                        behavio.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
                holder.dialog.show();
                break;
        }
    }
}
