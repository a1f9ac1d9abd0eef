/*
 * Drives one quiz screen: it inflates the layout, shows each question as HTML in a WebView, and
 * keeps a quick-view grid of numbered markers for every subject. Navigation and action buttons
 * hand their clicks to listener objects that carry a byte code and call back into this presenter.
 * The host supplies the attempt, whose current subject, current index, submitted flag and
 * showSolutions flag decide what every method draws. resume rebuilds the grid, restarts the timer
 * and selects the tab. submit either toggles solutions in review mode or submits once and then
 * shows the result. showCurrentQuestion is the shared step that renders the question and updates
 * the navigation buttons and the focused marker.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvotro.nicev.BulbProgressBar;
import com.zenvotro.nicev.NiceTabView;
import com.zenvotro.nicev.RoundButton;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AppController;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class QuizPresenter {

    public final QuizHost host;

    /**
     * Root view inflated from em_main_handler without attaching it to the parent; the caller is
     * expected to add it.
     */
    public RelativeLayout layout = null;

    public final BulbProgressBar timerView;

    public final RoundButton
            backButton,
            bookmarkButton,
            aiTutorButton,
            reportErrorButton,
            calculatorButton;

    public final NiceTabView subjectTab;
    public final TextView questionNoView;
    public final ImageButton voiceButton;
    public final RoundButton
            previousButton,
            nextButton,
            submitButton,
            quickViewButton;
    /**
     * Wraps the question WebView; its built flag decides whether renderQuestion runs its script at
     * once or posts it with a delay.
     */
    public final PurchaseTask questionView;

    /**
     * Built lazily by ensureTracker from the attempt and then reused by submit and showResult.
     */
    public AttemptState tracker = null;
    public final BaseTextHelper bridge;

    /**
     * Countdown timer for a live attempt; submit and stop halt it, and resume starts it again only
     * while the attempt is neither in review mode nor submitted.
     */
    public CountdownTimer timer;

    /**
     * resume sets resumed to true at its end.
     */
    public boolean paused = false, resumed = false;

    /**
     * Quick-view panel holding one list of marker views per subject, keyed by subject name in tab
     * order.
     */
    public QuickViewHolder quickView;

    public QuizPresenter(QuizHost host, LayoutInflater inflater, ViewGroup parent) {
        this.host = host;

        layout = (RelativeLayout) inflater.inflate(R.layout.em_main_handler, parent, false);

        ActivationResponse.getInstance();

        this.bridge = new BaseTextHelper(this);

        timerView = layout.findViewById(R.id.timer_view);

        backButton = layout.findViewById(R.id.backButton);
        bookmarkButton = layout.findViewById(R.id.bookmarkButton);
        aiTutorButton = layout.findViewById(R.id.aitutorButton);
        reportErrorButton = layout.findViewById(R.id.reportErrorButton);
        calculatorButton = layout.findViewById(R.id.calculatorButton);

        backButton.setVisibility(View.VISIBLE);
        bookmarkButton.setVisibility(host.isBookmarkEnabled() ? View.VISIBLE : View.GONE);
        aiTutorButton.setVisibility(host.isAiTutorEnabled() ? View.VISIBLE : View.GONE);
        reportErrorButton.setVisibility(host.isReportErrorEnabled() ? View.VISIBLE : View.GONE);
        calculatorButton.setVisibility(View.VISIBLE);


        subjectTab = layout.findViewById(R.id.subject_tab);
        questionNoView = layout.findViewById(R.id.question_no_view);
        voiceButton = layout.findViewById(R.id.voice_btn);

        previousButton = layout.findViewById(R.id.previous_button);
        nextButton = layout.findViewById(R.id.next_button);
        submitButton = layout.findViewById(R.id.submit_button);
        quickViewButton = layout.findViewById(R.id.quick_view_button);
        ViewGroup container = layout.findViewById(R.id.container);

        WebView webView = layout.findViewById(R.id.question_box);
        // the question page is shown in the web view, which calls back through "AppBridge"
        PurchaseTask task = new PurchaseTask((byte) 2, false);
        // The page starts out not built, so questions rendered before the page is ready are posted
        // with a delay instead of being run at once.
        task.built = false;
        task.target = webView;
        ((QuizPresenter) bridge.owner).host.getClock();
        String page = ReportHtml.wrapDocument("");
        webView.getSettings().setJavaScriptEnabled(true);
        // The asset base URL lets relative paths in the wrapped page resolve against the app's
        // bundled assets.
        webView.loadDataWithBaseURL("file:///android_asset/", page, "text/html", "UTF-8", null);
        JsBridge jsBridge = new JsBridge();
        jsBridge.bridge = bridge;
        // Page scripts reach the presenter through the object named AppBridge, which holds the
        // BaseTextHelper that owns this presenter.
        webView.addJavascriptInterface(jsBridge, "AppBridge");
        questionView = task;

        // Without an attempt the constructor stops here, so the click listeners, tabs, quickView
        // and timer all stay unset.
        if (host.getAttempt() == null) return;
        // In review mode the submit button starts as "Show" and the timer is hidden, because no
        // time runs in review.
        if (host.getAttempt().isReviewMode()) {
            submitButton.setText("Show");
            timerView.setVisibility(View.GONE);
        }

        // Each button gets its own listener, and the byte code tells the shared listener class
        // which action to run.
        voiceButton.setOnClickListener(new OptionClickListener(this, (byte) 0));
        previousButton.setOnClickListener(new OptionClickListener(this, (byte) 1));
        nextButton.setOnClickListener(new OptionClickListener(this, (byte) 2));
        submitButton.setOnClickListener(new OptionClickListener(this, (byte) 3));
        quickViewButton.setOnClickListener(new OptionClickListener(this, (byte) 4));

        AttemptResult sp = host.getAttempt();

        // setup subject tabs
        LinkedHashMap <String, Integer> counts = new LinkedHashMap<>();
        // Each subject adds one tab and marks the tab layout invalid; each subject must have an
        // entry in sets, or f.questions throws.
        for(int i = 0, e = sp.subjects.size(); i < e; ++i) {
            String subject = sp.subjects.get(i);
            TabItem item = new TabItem();
            item.title = "";
            item.bounds = new RectF();
            new RectF();
            item.title = subject;
            subjectTab.items.add(item);
            subjectTab.layoutValid = false;

            QuestionSet f = sp.sets.get(subject);
            counts.put(subject, f.questions.size());
        }

        subjectTab.tabChangeListener = new ChoiceCallback(this, (byte) 3);

        // setup quick view panel
        host.getValueProvider().getClass();
        QuickViewHolder v = new QuickViewHolder();
        v.callback = null;
        v.helper = bridge;
        // Inflated without a parent, so the panel stays detached until the host places it.
        v.root = (LinearLayout) LayoutInflater.from(((QuizPresenter) v.helper.owner).host.getClock())
                .inflate(R.layout.em_quick_view, null);
        v.attemptedLabel = v.root.findViewById(R.id.attempted_no_box);
        v.itemContainer = v.root.findViewById(R.id.item_container);
        v.currentSubject = "";
        v.focused = null;

        v.markers = new LinkedHashMap<>();
        // For each subject this builds one marker per question, numbered from 1. Sizes are scaled
        // by screen density: at density 2 the radius is 20 px and the focus border 6 px.
        for (String k: counts.keySet()) {
            int n = counts.get(k);

            ArrayList <QuestionMarkerView> e = new ArrayList<>();
            for(int i = 0; i < n; ++i) {
                int ni = i + 1;

                ActivityContext actd = ((QuizPresenter) v.helper.owner).host.getClock();
                float p = Clock.density();

                android.view.ContextThemeWrapper ctw = new android.view.ContextThemeWrapper(actd, R.style.quick_number_view);
                QuestionMarkerView ttd = new QuestionMarkerView(ctw);

                ttd.setNumber(ni);
                ttd.setRadius((int)(10 * p));
                ttd.setTextSize(15);
                ttd.setMarkTextSize(12);
                ttd.setFocusBorderSize((int)(3 * p));

                e.add(ttd);

                // The listener gets the zero-based index i, while the marker shows i + 1.
                ttd.setOnClickListener(new QuickViewItemClickListener(v, ttd, k, i));
            }

            v.markers.put(k, e);
        }

        quickView = v;

        calculatorButton.setOnClickListener(new ButtonClickListener(this, (byte) 0));
        backButton.setOnClickListener(new ButtonClickListener(this, (byte) 1));
        bookmarkButton.setOnClickListener(new ButtonClickListener(this, (byte) 2));
        aiTutorButton.setOnClickListener(new ButtonClickListener(this, (byte) 3));
        reportErrorButton.setOnClickListener(new ButtonClickListener(this, (byte) 4));

        TimerTickListener tr = new TimerTickListener(this, (byte) 0);
        timer = new CountdownTimer(tr);

    }

    /**
     * Halts the countdown if it exists and stops any speech being read aloud.
     */
    public final void stop() {
        if (timer != null) { timer.setRunning(false); }

        ActivationResponse rs = ActivationResponse.getInstance();
        rs.stopSpeaking();
    }

    /**
     * Creates the tracker only once; later calls keep the existing one even if the provider value
     * changes. Each getClass call throws NullPointerException when its target is null.
     */
    public final void ensureTracker() {
        QuizHost a = host;

        AttemptResult s = a.getAttempt();
        FixedValueProvider p = a.getValueProvider();
        if (tracker == null) {
            s.getClass();
            tracker = new AttemptState(s);
            p.getClass();
            tracker.scaleToQuestions(p.value);
        }
    }

    /**
     * The dialog is built on the host's context; Cancel has no listener, so it only closes the
     * dialog.
     */
    public final void confirmLogOut() {
        QuizHost a = host;
        a.getAttempt().getClass();
        AlertDialog.Builder alert = new AlertDialog.Builder(a.getClock());
        alert.setTitle("Log Out");
        alert.setMessage("You are about to log out. Do you want to go ahead?");

        alert.setPositiveButton("Log Out", new LogOutClickListener(this, (byte) 0));

        alert.setNegativeButton("Cancel", null);
        alert.show();
    }

    /**
     * Each call counts a view on the question, because sequence is incremented unconditionally.
     */
    public final void showCurrentQuestion() {
        QuizHost a = host;

        AttemptResult s = a.getAttempt();
        QuestionSet e = a.getAttempt().currentSet();
        final Question q = e.currentQuestion();

        q.sequence++;
        QuickViewHolder v = quickView;
        // The quick-view button shows the pair from attemptedSummary as first/second, for example
        // "3/20".
        Pair <Integer, Integer> rr = v.attemptedSummary();
        quickViewButton.setText(rr.first + "/" + rr.second);

        // Answer inputs stay enabled only until the attempt is submitted.
        renderQuestion(q, s.questionLabel(),
                !s.submitted, s.showSolutions);

        int rb = s.subjects.indexOf(s.currentSubject);
        // Previous is hidden only on the first question of the first subject; with rb 0 and
        // currentIndex 0 it becomes INVISIBLE.
        int start = rb == 0 && s.currentSet().currentIndex == 0 ? View.INVISIBLE : View.VISIBLE;
        previousButton.setVisibility(start);

        rb = s.subjects.indexOf(s.currentSubject);
        // Next is hidden only on the last question of the last subject; with three subjects, rb 2
        // and ten questions, it hides once currentIndex reaches 9.
        int end = rb == s.subjects.size() - 1 && s.currentSet().currentIndex >= s.currentSet().questions.size() - 1 ? View.INVISIBLE : View.VISIBLE;
        nextButton.setVisibility(end);

        int index = e.currentIndex;
        // The focus moves only after refreshQuickView has set currentSubject; before that the grid
        // has no focused marker.
        if (v.currentSubject != null && v.currentSubject.length() != 0) {
            if (v.focused != null) { v.focused.setIsFocused(false); }

            v.markers.get(v.currentSubject).get(index).setIsFocused(true);
            v.focused = v.markers.get(v.currentSubject).get(index);
        }

        // The final flag is true only when solutions are shown outside review mode.
        v.update(e.subject, e.currentIndex + 1, q, !(s.isReviewMode() || !s.showSolutions));
    }

    /**
     * Rebuilds the marker grid for the current subject, focuses the marker of the current
     * question, and then redraws the question through showCurrentQuestion.
     */
    public final void refreshQuickView() {
        QuizHost a = host;

        QuestionSet e = a.getAttempt().currentSet();
        String tab = e.subject;
        int index = e.currentIndex;

        QuickViewHolder v = quickView;

        if (v.focused != null) {
            v.focused.setIsFocused(false);
        }

        String cu = tab;
        v.currentSubject = cu;

        v.itemContainer.removeAllViews();

        float rt = Clock.density();
        int nmt = (int)(QuickViewHolder.itemMargin * rt);
        int i = (int)(QuickViewHolder.itemSize * rt);
        int minWidth = Clock.screenWidth();
        // cell width when the row is split evenly among as many items as fit
        final int width = (minWidth / (minWidth / (i + nmt))) - nmt * 2;

        // Fraction of a row taken by one item: the integer division gives 10 items per row in the
        // example, so k is 0.1.
        float k = 1.0F / (Clock.screenWidth() / (i + nmt));
        int remWidth = (int)(QuickViewHolder.itemMargin * Clock.density());

        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        lp.setMargins(remWidth, remWidth, remWidth, remWidth);

        ArrayList <View> vi = new ArrayList<>();
        for (QuestionMarkerView l: v.markers.get(cu)) {
            // A View can have only one parent, so each marker is taken off its old row before
            // addViewsInRows attaches it again.
            ViewGroup gr = (ViewGroup)l.getParent();
            if (gr != null) { gr.removeView(l); }
            vi.add(l);
        }

        AppUtils.addViewsInRows(v.itemContainer, vi, k, lp, width, remWidth);

        v.markers.get(cu).get(index).setIsFocused(true);
        v.focused = v.markers.get(cu).get(index);

        showCurrentQuestion();
    }

    /**
     * In review mode the button only flips showSolutions and redraws. Otherwise the attempt is
     * submitted the first time, which stops the timer and refreshes the markers. After that every
     * call reports the tracker to the host and tries to show the result.
     */
    public final void submit() {
        QuizHost a = host;

        AttemptResult s = a.getAttempt();

        if (s.isReviewMode()) {
            if (s.showSolutions) {
                s.showSolutions = false;
            } else s.showSolutions = true;

            showCurrentQuestion();
            updateSubmitButton();
        } else {
            if (!s.submitted) {
                a.getAttempt().submit();
                timer.setRunning(false);
                updateMarkers();

                showCurrentQuestion();
            }

            updateSubmitButton();

            ensureTracker();
            a.onAttemptSubmitted(tracker);
            showResult();
        }
    }

    /**
     * Walks each subject's questions in order and uses the running index into that subject's
     * marker list, so the lists must match the question counts they were built from.
     */
    public final void updateMarkers() {
        AttemptResult s = host.getAttempt();

        for (String tab: s.sets.keySet()) {
            int index = 0;
            for (Question q: (java.util.List<Question>) s.sets.get(tab).questions) {
                // Scores and time spent appear on markers only when solutions are shown outside
                // review mode; otherwise only the attempted state is drawn.
                boolean markFlag = s.showSolutions && !s.isReviewMode();
                QuestionMarkerView i = quickView.markers.get(tab).get(index);

                i.setAddMark(markFlag);

                if (markFlag) {
                    i.setScore((float)q.score());
                    i.setTimeSpent(q.status);
                }

                i.setAttempted(q.isAnswered());

                i.invalidate();

                ++index;
            }
        }
    }

    public final void renderQuestion(Question q, String text, boolean enabled, boolean showSolution) {
        questionNoView.setText("Question " + text);

        PurchaseTask qv = questionView;

        String data = StringFormatter.concat("<div class=\"question\">", q.questionText, "</div>").toString();

        // An unreadable response leaves checked at 0, which matches no option because options are
        // numbered from 1; the answer is parsed without a guard.
        if (q.isMultiOption()) {

            String selectedHtml;
            StringBuilder optionsHtml = new StringBuilder();
            int checked = 0;

            try {
                checked = FileUtils.parseInt(q.response);
            } catch (Exception e) {}

            int correctly = FileUtils.parseInt(q.answer);

            for (int i = 0; i < q.optionCount; ++i) {
                // Options are clickable only while input is enabled; selectOption gets the
                // one-based option number.
                String onClick = enabled ? "onclick=\"selectOption(" + (i + 1) + ", event)\"" : "";

                String icon = "<div class=\"svg-wrapper\"><div class=\"svg-placeholder\"></div></div>";

                // With solutions shown, the correct option gets the check icon, and a different
                // option the user picked gets the cross; every other option keeps the empty
                // placeholder.
                if (showSolution) {
                    if (correctly == i + 1) {
                        icon = "<svg class=\"svg-icon correct\" xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 24 24\"><path d=\"M9 16.2l-4.2-4.2 1.4-1.4L9 13.4l8.8-8.8 1.4 1.4z\" /></svg>";
                    } else if (checked == i + 1) {
                        icon = "<svg class=\"svg-icon wrong\" xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 24 24\">" +
                                " <path d=\"M18.3 5.7L12 12l6.3 6.3-1.4 1.4L12 13.4 5.7 18.7 4.3 17.3 10.6 12 4.3 6.7 5.7 5.3 12 10.6l6.3-6.3z\" />" +
                                "</svg>";
                    }
                }

                String option = String.format("<li class=\"option\" %s>\n" +
                        "    <div class=\"option-letter\">%s</div>\n" +
                        "    <div class=\"svg-wrapper\">%s</div>\n" +
                        "    <input type=\"radio\" class=\"radio\" id=\"radio%d\" name=\"option\" %s />\n" +
                        "    <div class=\"option-text\">%s</div>\n" +
                        "</li>",
                        onClick, new String(Character.toChars(0x41 + i)), icon, i + 1, checked == i + 1 ? "checked" : "", q.options[i]);

                optionsHtml.append(option);
            }

            String options = StringFormatter.concatThree("<ul class=\"options\">", optionsHtml.toString(), "</ul>");
            // Passes the selected option number to the page script; 0 when nothing is chosen.
            selectedHtml = options + "<script> checkedOption=" + checked + "; </script>";

            data += selectedHtml;

        }

        // A single-line input is used for single-option questions and for gradingMode 1;
        // gradingMode 2 on any other question gets a four-row textarea. The response is
        // HTML-encoded before it is put into the markup.
        if (q.isSingleOption() || q.gradingMode == 2 || q.gradingMode == 1) {
            String s = q.response == null ? null : TextUtils.htmlEncode(q.response);
            String disabled = enabled ? "" : " disabled ";

            data += !q.isSingleOption() && q.gradingMode != 1 ? StringFormatter.concatAll("<div class=\"input-container\">\n" +
                            "    <label for=\"answer\" class=\"input-label\">Provide your answer:</label>\n" +
                            "    <textarea rows=\"4\" id=\"answer\" class=\"answer-input\" placeholder=\"Type your answer here...\" ", disabled, " onkeyup=\"OnInputTextChanged(event)\">", s, "</textarea>\n" +
                            "</div>")
                    : StringFormatter.concatAll("<div class=\"input-container\">\n" +
                            "    <label for=\"answer\" class=\"input-label\">Provide your answer:</label>\n" +
                            "    <input type=\"text\" id=\"answer\" class=\"answer-input\" placeholder=\"Type your answer here...\" value=\"", s, "\" ", disabled, " onkeyup=\"OnInputTextChanged(event)\" > </div>");
        }

        // The explanation block appears only when solutions are shown; topic and difficulty lines
        // are added only when present, and difficulty only when above 0.
        if (showSolution && q.hasExplanation()) {
            String explanation = "<div class=\"explanation\"><h3>Explanation</h3>";

            String topic = "";
            if (q.topic != null && !q.topic.isEmpty()) {
                topic = StringFormatter.concatThree("<div><strong>Topic: </strong> ", q.topic, "</div>");
            }

            String difficulty = "";
            if (q.difficulty > 0) {
                difficulty = StringFormatter.concat("<div><strong>Difficulty Level: </strong> ", Question.levelName(q.difficulty), "</div><br>").toString();
            }

            String sln = StringFormatter.newBuilder(explanation, topic, difficulty, " <div>", q.explanation).append("</div></div>").toString();

            data += sln;
        }

        String script = ReportHtml.recolorSolidBorders(data);
        String content = script;
        try {
            // URL-encoding stops quotes and line breaks in the HTML from ending the JavaScript
            // string literal early; if encoding fails, the raw markup is sent.
            content = URLEncoder.encode(script, "UTF-8");
        } catch (UnsupportedEncodingException e) {}

        final String text1 = StringFormatter.concatThree("SetToDocument('", content, "');");
        // Once the page is built the script runs at once; before that it is posted to run after
        // 700 ms.
        if (qv.built) {
            ((WebView) qv.target).evaluateJavascript(text1, null);
        } else {
            TaskRunnable r = new TaskRunnable(qv, text1, (byte) 21);
            TaskRunner.handler.postDelayed(r, 700);
        }
    }

    /**
     * Sets the submit button's text and icon from the attempt state. Each bitmap is loaded once
     * and cached in a static field of FileUtils, and every icon except the submit one is tinted
     * white.
     */
    public final void updateSubmitButton()
    {
        AttemptResult s = host.getAttempt();

        Bitmap drawable = FileUtils.submitIcon;
        if (drawable == null) {
            drawable = BitmapUtils.load(AppController.getInstance().getApplicationContext(), R.drawable.submit);
            FileUtils.submitIcon = drawable;
        }

        String text = "Submit";
        if (s.isReviewMode()) {
            if (s.showSolutions) {
                drawable = FileUtils.hideIcon;
                if (drawable == null) {
                    drawable = BitmapUtils.tint(BitmapUtils.load(AppController.getInstance().getApplicationContext(),
                            R.drawable.ic_hide), Color.WHITE);
                    FileUtils.hideIcon = drawable;
                }
                text = "Hide";
            } else {
                drawable = FileUtils.showIcon;
                if (drawable == null) {
                    drawable = BitmapUtils.tint(BitmapUtils.load(AppController.getInstance().getApplicationContext(),
                            R.drawable.ic_show), Color.WHITE);
                    FileUtils.showIcon = drawable;
                }

                text = "Show";
            }
        } else {
            if (s.submitted) {
                if (s.canShowResult()) {
                    drawable = FileUtils.resultIcon;
                    if (drawable == null) {
                        drawable = BitmapUtils.tint(BitmapUtils.load(AppController.getInstance().getApplicationContext(),
                                R.drawable.ic_result_bar),
                                Color.WHITE);
                        FileUtils.resultIcon = drawable;
                    }

                    text = "Result";
                } else {
                    // A submitted attempt whose result cannot be shown keeps the "Submit" text and
                    // icon, but the button is disabled.
                    submitButton.setEnabled(false);
                }
            }
        }

        submitButton.setText(text);
        submitButton.setIcon(drawable);
    }

    /**
     * Does nothing unless the attempt allows its result to be shown; otherwise it builds the
     * tracker if needed and shows the result on the host's context.
     */
    public final void showResult() {
        QuizHost a = host;
        AttemptResult s = a.getAttempt();
        FixedValueProvider p = a.getValueProvider();

        if (s.canShowResult()) {
            ensureTracker();

            GraphContext g = new GraphContext(tracker, "");
            g.showResult(a.getClock());
        }
    }

    /**
     * Brings the screen in line with the attempt after it comes back into view. The markers are
     * redrawn only when the live attempted count differs from the stored one. The quick view is
     * always rebuilt, and the tab that matches the current subject is selected. The tab listener
     * is called by hand because choosing the tab in code may not report the change.
     */
    public final void resume()
    {
        QuizHost a = host;
        AttemptResult s = a.getAttempt();

        if (s.countAttempted() != s.attemptedCount) {
            updateMarkers();
        }

        refreshQuickView();

        if (!s.isReviewMode() && !s.submitted)
            timer.setRunning(true);

        // set tab
        String t = s.currentSubject;
        NiceTabView tw = subjectTab;
        int in = -1;
        for (int i = 0; i < tw.items.size(); ++i) {
            TabItem ti = tw.items.get(i);
            if (ti.title.equals(t)) {
                in = i;
                break;
            }
        }

        if (in >= 0) {
            tw.layoutTabs();
            tw.setCurrentTabIndex(in);

            ChoiceCallback ct = tw.tabChangeListener;
            if (ct != null) {
                ct.onChoice(in);
            }
        }

        // For an attempt that was already submitted, calling submit again reports the tracker to
        // the host and shows the result once more.
        if (s.submitted) {
            submit();
        }

        resumed = true;
    }

    /**
     * Hidden tabs use GONE, so they take up no layout space.
     */
    public final void setSubjectTabVisible(boolean i)
    {
        NiceTabView t = subjectTab;
        if (i) {
            t.setVisibility(View.VISIBLE);
        } else {
            t.setVisibility(View.GONE);
        }
    }
}
