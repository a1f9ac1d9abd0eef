/*
 * Holds two untyped objects and a kind, and which callback runs decides how they are read.
 * doInBackground turns an AttemptResult into nested ordered maps of test, subjects and questions,
 * then writes them as UTF-8 Gson JSON to a file under the exam folder that is named from the
 * test's key. onResponse takes a pay_online reply, records its message on a ReportViewBuilder, and
 * then either hands a refusal to the DefaultEntry or dismisses the entry's dialog and opens the
 * returned URL. Callers must build the holder with the types the called method casts to.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Two roles chosen by kind. Kind 12 is the background step after a lecture test ends with a first
 * attempt or a new best: the attempt (topics) of the test (subject) is written to the test's save
 * file, the one DefaultEntry.loadExamState reads back, so the test shows its last result. Kind 20
 * takes the reply of the pay_online request: a refusal goes back to the form entry, an accepted
 * payment opens the payment page the server names. Report builders read the topics and subject
 * they were given.
 */
public final class PreferencesHolder implements BackgroundTask, BillingListener {
    public final byte kind;
    public final Object topics;
    public final Object subject;

    public PreferencesHolder(Object topics, Object subject, byte kind) {
        this.kind = kind;
        this.topics = topics;
        this.subject = subject;
    }

    public PreferencesHolder(Object topics, Object subject, byte kind, boolean flag) {
        this(topics, subject, kind);
    }

    @Override
    public void doInBackground() {
        AttemptResult attempt = (AttemptResult) topics;
        TopicItem test = (TopicItem) subject;
        // With either object missing, nothing is written, so a save file already on disk keeps its
        // earlier content.
        if (attempt == null || test == null) {
            return;
        }
        // LinkedHashMap keeps insertion order, so the JSON keys come out in the order they are put
        // here.
        LinkedHashMap map = new LinkedHashMap();
        map.put("examname", attempt.examName);
        map.put("done", attempt.done);
        map.put("mode", attempt.mode);
        map.put("ttime", attempt.totalTime);
        map.put("utime", attempt.usedTime);
        map.put("cursubject", attempt.currentSubject);
        map.put("uname", attempt.userName);
        map.put("code", attempt.code);
        map.put("ppath", attempt.paperPath);
        map.put("pass_mark", attempt.passMark);
        ArrayList subjects = new ArrayList();
        // Subjects are written in the order of attempt.subjects, and a name with no entry in
        // attempt.sets is skipped, so the file can list fewer subjects than the attempt names.
        for (String name : attempt.subjects) {
            QuestionSet set = attempt.sets.get(name);
            if (set == null) {
                continue;
            }
            LinkedHashMap sub = new LinkedHashMap();
            sub.put("name", set.subject);
            sub.put("id", set.key == null ? "" : set.key);
            sub.put("curque", set.currentIndex);
            sub.put("isobj", set.showAnswers);
            ArrayList questions = new ArrayList();
            // A null question list is written as an empty array, not as a missing key.
            for (Object o : set.questions == null ? new ArrayList() : set.questions) {
                Question q = (Question) o;
                LinkedHashMap que = new LinkedHashMap();
                // text() turns every null string into "", so the reader always finds strings here,
                // while numbers and booleans are written as they are.
                que.put("que", text(q.questionText));
                // Arrays.asList wraps the array so that Gson writes it as a JSON array.
                que.put("opt", q.options == null ? new ArrayList() : Arrays.asList(q.options));
                que.put("sol", text(q.explanation));
                que.put("top", text(q.topic));
                que.put("ans", text(q.answer));
                que.put("id", text(q.questionId));
                que.put("isobj", q.objective);
                que.put("no", q.number);
                que.put("uans", text(q.response));
                que.put("view", q.sequence);
                que.put("attime", q.attemptTime);
                que.put("time", q.status);
                que.put("comment", text(q.comment));
                que.put("ansmode", q.gradingMode);
                que.put("fno", text(q.fileNumber));
                que.put("lvl", q.difficulty);
                que.put("optshuffle", q.optionOrder == null ? new ArrayList() : Arrays.asList(q.optionOrder));
                questions.add(que);
            }
            sub.put("ques", questions);
            subjects.add(sub);
        }
        map.put("subjects", subjects);
        // The name is the first 15 of the 40 hex characters of the key's SHA-1. The same test
        // therefore always maps to the same file, and each save replaces the one before it.
        String name = AndroidUtils.sha1Hex(test.getKey()).substring(0, 15);
        File file = new File(ListShuffler.joinPath(AppConfig.examFolder, name + ".txt"));
        try {
            File parent = file.getParentFile();
            // Creates the exam folder on the first save. The mkdirs result is not checked, so a
            // failure here surfaces as the stream's exception below.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // FileOutputStream truncates any existing file, and try-with-resources closes the
            // stream even when the write throws.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new Gson().toJson(map).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // A failed save is only logged; the caller is not told, and the test keeps whatever
            // file was there before.
            Log.e("PreferencesHolder", "Could not save test result to " + file.getPath(), e);
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void onResponse(ActivationResponse response) {
        // Casts without checks, so a holder built with other types throws ClassCastException here.
        ReportViewBuilder builder = (ReportViewBuilder) topics;
        DefaultEntry entry = (DefaultEntry) subject;
        String message = response.getMessage();
        // On a refusal the message becomes the builder's error and goes to entry.onFailure, and
        // the dialog is left open.
        if (!response.success) {
            builder.errorMessage = message;
            entry.onFailure(message);
            return;
        }
        // Clears any earlier error before the success message is stored.
        builder.errorMessage = "";
        builder.info = message;
        AlertDialog dialog = (AlertDialog) entry.secondary;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The context comes from the view held in entry.tertiary, which must be set before a
        // success reply arrives.
        Context context = ((View) entry.tertiary).getContext();
        // Gson parses JSON objects into LinkedTreeMap, which is why the nested "data" object is
        // tested for that type. Without a "url" key, the message is shown instead under the title
        // "Pay Online".
        Object data = response.data instanceof Map ? ((Map) response.data).get("data") : null;
        if (data instanceof LinkedTreeMap && ((LinkedTreeMap) data).containsKey("url")) {
            AppUtils.openUrl(context, ((LinkedTreeMap) data).get("url").toString());
        } else {
            AppUtils.showMessage(context, message, "Pay Online");
        }
    }
}
