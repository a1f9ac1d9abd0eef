/*
 * Lets the user pick a subject for an examiners' report. onCreate reads an encrypted config file
 * under AppConfig.repPath and decrypts it to a JSON object whose "data" entry is itself a JSON
 * list of content paths. It builds a ContentConfig for each path and fills the subject spinner
 * from the first one's theorySubjects, which it keeps as examinerSettings. Spinner selection and
 * the proceed button are handed to listeners bound to this activity.
 */
package com.gallatec.qualera;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.gallatec.examsprep.bece.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AndroidUtils;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.AttemptInfo;
import unnamed.BaseActivity2;
import unnamed.ClickDispatchListener;
import unnamed.ContentConfig;
import unnamed.FileUtils;
import unnamed.ItemSelectListener;
import unnamed.ListShuffler;

public class ExaminerActivity extends BaseActivity2 {

    public Spinner subjectSpinner;
    public Spinner yearSpinner;
    public Button proceedButton;

    public static final int INITIAL_INDEX = 0;

    @Override
    public final String getScreenName() { return "examiner_report_select"; }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examiner);
        subjectSpinner = findViewById(R.id.subject);
        yearSpinner = findViewById(R.id.year);
        proceedButton = findViewById(R.id.proceed);
        String modulePath = AppConfig.repPath;
        // The config file is "mconf.tdl", joined onto the module path.
        String[] parts = new String[] { modulePath, "mconf.tdl" };
        String path = ListShuffler.joinPath(parts);
        String encryptedString = FileUtils.readText(AppController.getInstance().getApplicationContext(), path);
        List<ContentConfig> yearSets = null;
        List<String> contentPaths = null;
        try {
            // The decrypted text is expected to be JSON. If decryption or parsing throws, the
            // catch leaves yearSets null.
            String listString = AndroidUtils.decryptDes(encryptedString, "<config-key>", "<config-key>");
            Gson gson = new Gson();
            // The LinkedHashMap target keeps the keys in file order.
            Map<String, String> root = gson.fromJson(listString, new LinkedHashMap<String, String>().getClass());
            String licenseContent = root.get("data");
            if(root.containsKey("ProductName")) {
                String appTitle = root.get("ProductName");
            }
            if(root.containsKey("ProductShortName")) {
                String shortAppTitle = root.get("ProductShortName");
            }
            if(root.containsKey("ProductVersion")) {
                String appVersion = root.get("ProductVersion");
            }
            if(root.containsKey("AuthorID")) {
                String publisherName = root.get("AuthorID");
            }
            if(root.containsKey("Password")) {
                String password = root.get("Password");
            }
            if(root.containsKey("LicensedServer")) {
                String licensedServer = root.get("LicensedServer").replace(" ", "");
            }
            if(root.containsKey("Syllabus")) {
                String appTheme = root.get("Syllabus");
            }
            // "data" holds a JSON string array of content paths, each relative to modulePath.
            contentPaths = gson.fromJson(licenseContent, new ArrayList<String>().getClass());
            yearSets = new ArrayList<ContentConfig>();
        } catch(Exception ignored) {}
        if(yearSets != null) {
            try {
                // If one ContentConfig fails to build, the loop stops there, and the configs built
                // before it stay in yearSets.
                for(String contentPath: contentPaths)
                    yearSets.add(new ContentConfig(contentPath, modulePath));
            } catch(Exception ignored) {}
        }
        // Only the first ContentConfig is used, and its subject names become the spinner entries.
        this.examinerSettings = yearSets.get(0).theorySubjects;
        subjectSpinner.setAdapter(AppUtils.createSpinnerAdapter(this, Arrays.asList(examinerSettings.subjectNames), true));
        subjectSpinner.setOnItemSelectedListener(new ItemSelectListener(this, (byte) 3));
        proceedButton.setOnClickListener(new ClickDispatchListener(this, (byte) 12));
        setupToolbarWithBack("Examiners' Report");
    }

    /**
     * Set in onCreate before the spinner adapter is created from its subjectNames.
     */
    public AttemptInfo examinerSettings;
}
