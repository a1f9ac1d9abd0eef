/*
 * Shows one book, chosen by the "name" extra. It loads and decrypts the same literature asset into
 * a BookStore and fills the chapter spinner with that book's chapter keys. Chapter selections go
 * to ItemSelectListener with code 8, which holds this activity and so can reach contentView. The
 * edit menu opens a dialog listing every book name, and a pick there is handled by
 * ShareClickListener with code 7.
 */
package com.gallatec.qualera;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import androidx.appcompat.app.AlertDialog;
import unnamed.AndroidUtils;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.BookStore;
import unnamed.CollectionUtils;
import unnamed.FileUtils;
import unnamed.ItemSelectListener;
import unnamed.ShareClickListener;

public class LiteratureContentActivity extends BaseActivity2
{
    public String bookName;
    public TextView contentView;
    public BookStore bookStore;
    public Spinner chapterSpinner;
    /**
     * The field starts as an empty map and is replaced in onCreate by the map that
     * bookStore.getChapters returns for the named book; its keys become the spinner items.
     */
    public Map chapters = new LinkedHashMap<String, String>();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_literature_content);
        contentView = (TextView) findViewById(R.id.contentView);
        chapterSpinner = findViewById(R.id.chapters);
        Intent intent = getIntent();

        BookStore store = new BookStore();
        // The empty LinkedHashMap serves two purposes: it is the fallback when decryption or
        // parsing fails, and through getClass() it makes Gson build a LinkedHashMap below.
        store.books = new LinkedHashMap<String, Map<String, String>>();
        String content = FileUtils.readAsset(AppController.getInstance().getApplicationContext(), "app/lit.txt");
        try
        {
            String decryptedJson = AndroidUtils.decryptDes(content, "DECRYPTION_KEY", "DECRYPTION_KEY");
            store.books = (LinkedHashMap<String, Map<String, String>>) (AppConfig.gson.fromJson(decryptedJson, store.books.getClass()));
        }
        catch(Exception ex)
        {
        }

        bookStore = store;
        bookName = intent.getStringExtra("name");
        // Chapters are looked up by the name from the Intent, which getStringExtra returns as null
        // when the launcher sends no "name".
        chapters = bookStore.getChapters(bookName);
        ArrayList names = new ArrayList<String>();
        Set rawNames = chapters.keySet();
        // The spinner items follow the iteration order of the chapter map's key set.
        names = CollectionUtils.toArrayList(rawNames);

        ArrayAdapter adapter = AppUtils.createSpinnerAdapter(this, names, true);
        chapterSpinner.setAdapter(adapter);
        // This method never sets the text of contentView; it is left to the selection listener,
        // which receives this activity.
        chapterSpinner.setOnItemSelectedListener(new ItemSelectListener(this, (byte) 8));
        // The toolbar is titled with the book name from the Intent.
        setupToolbarWithBack(bookName);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.literature_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if(id == R.id.editMenu)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // setItems shows the book names as dialog rows, and a tap passes the index of the row
            // to ShareClickListener, which was built with code 7.
            builder.setItems(bookStore.getBookNames(), new ShareClickListener(this, (byte) 7));
            builder.setTitle(R.string.select_book);
            // A null listener on Cancel means the button only dismisses the dialog.
            builder.setNegativeButton("Cancel", null);
            builder.show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getScreenName()
    {
        return "literature_content";
    }
}
