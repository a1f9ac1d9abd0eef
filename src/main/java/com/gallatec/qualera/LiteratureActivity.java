/*
 * Lists the literature books. It reads an encrypted asset, decrypts it and parses the JSON into a
 * map from book name to a map of strings, then shows each entry of that map as a row in a vertical
 * list. LiteratureContentActivity loads the same asset in the same way.
 */
package com.gallatec.qualera;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.examsprep.bece.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AndroidUtils;
import unnamed.AppConfig;
import unnamed.BaseActivity2;
import unnamed.BookListAdapter;
import unnamed.FileUtils;

public class LiteratureActivity extends BaseActivity2
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_literature);

        // AppConfig.replacePlaceholders fills the [ExamName] placeholder to build the toolbar
        // title.
        String heading = AppConfig.replacePlaceholders("[ExamName] Literature Books");
        setupToolbarWithBack(heading);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The map starts empty, so if decryption or parsing throws, books keeps this value and the
        // list is built with no rows.
        LinkedHashMap<String, Map<String, String>> books = new LinkedHashMap<>();

        AppController controller = AppController.getInstance();
        String content = FileUtils.readAsset(controller.getApplicationContext(), "app/lit.txt");

        try
        {
            String decryptedJson = AndroidUtils.decryptDes(content, "DECRYPTION_KEY", "DECRYPTION_KEY");
            // books.getClass() is LinkedHashMap, so Gson builds a LinkedHashMap that keeps the key
            // order of the JSON object, while the inner objects come back as Gson's default Map
            // type.
            books = (LinkedHashMap<String, Map<String, String>>) (AppConfig.gson.fromJson(decryptedJson, books.getClass()));
        }
        catch(Exception ex)
        {
        }

        ArrayList names = new ArrayList<Map.Entry<String, Map<String, String>>>();

        // Entries are copied in key order, so the rows keep the book order of the file.
        for(Map.Entry<String, Map<String, String>> entry : books.entrySet())
        {
            names.add(entry);
        }

        BookListAdapter adapter = new BookListAdapter((byte) 0);
        ArrayList data = new ArrayList<Map.Entry<String, Map<String, String>>>();
        // The adapter reads its rows from items, which is set directly after construction and
        // before the adapter is attached to the list.
        adapter.items = names;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final String getScreenName()
    {
        return "literature";
    }
}
