package unnamed;

import com.gallatec.qualera.AppController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Loads the examiners' report of one subject and year (params: subject, year) off the main
 * thread from the report content (AppConfig.repPath), then hands the QuestionSet, or null when it
 * cannot be read, to the callback on the main thread.
 */
public final class ReportTask implements Supplier<Object>, Consumer<Object> {
    public ResultListener callback;
    public String[] params;

    public final void execute(String... params) {
        this.params = params;
        TaskRunner.run(this, this);
    }

    @Override
    public Object get() {
        String subject = params[0];
        String year = params[1];
        try {
            String modulePath = AppConfig.repPath;
            String path = ListShuffler.joinPath(new String[] { modulePath, "mconf.tdl" });
            String encryptedString = FileUtils.readText(AppController.getInstance().getApplicationContext(), path);
            String listString = AndroidUtils.decryptDes(encryptedString, "<config-key>", "<config-key>");
            Gson gson = new Gson();
            Map<String, String> root = gson.fromJson(listString, new LinkedHashMap<String, String>().getClass());
            List<String> contentPaths = gson.fromJson(root.get("data"), new ArrayList<String>().getClass());
            ContentConfig config = new ContentConfig(contentPaths.get(0), modulePath);
            QuizRequest request = config.theorySubjects.findSubject(subject);
            if (request == null) {
                return null;
            }
            request.season = year;
            QuestionSet report = new QuestionSet(request, false, false, true);
            return report.empty ? null : report;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void accept(Object result) {
        if (callback != null) {
            callback.onActivityResult(result);
        }
    }
}
