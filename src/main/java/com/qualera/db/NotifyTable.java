/*
 * Represents one notification row and provides a map conversion, a save helper and action parsing.
 * fromMap fills the fields from string keys. save stamps a missing entry time, then hands a
 * one-element list to TaskRunner. parseActions reads the action text as a JSON array and builds
 * one NotifyAction per element.
 */
package com.qualera.db;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.DatabaseTask;
import unnamed.NotifyAction;
import unnamed.ListShuffler;
import unnamed.TaskRunner;
import unnamed.TypeCheckConsumer;

public class NotifyTable {
    public long id;
    public String hash;
    public String title;
    public String category;
    public String body;
    public String action = "";
    public boolean read = false;

    public long deadlineDate = 0;

    public long entryDate;

    public static NotifyTable fromMap(Map params)
    {
        NotifyTable notify = new NotifyTable();
        // hash, title, body and category are required keys: a missing one makes get return null,
        // and toString then throws.
        notify.hash = params.get("hash").toString();
        notify.title = AppConfig.replacePlaceholders(params.get("title").toString());
        notify.body = AppConfig.replacePlaceholders(params.get("body").toString());
        notify.category = params.get("category").toString();
        if (params.containsKey("action")) notify.action = params.get("action").toString();
        else notify.action = "";
        // Numeric values must be Double for the cast to succeed; longValue truncates, so 12.9
        // becomes 12.
        if (params.containsKey("deadline_date")) notify.deadlineDate = ((Double)params.get("deadline_date")).longValue();
        else notify.deadlineDate = 0;
        notify.read = false;
        // Without entry_date, the current time in seconds is used.
        if (params.containsKey("entry_date")) notify.entryDate = ((Double)params.get("entry_date")).longValue();
        else notify.entryDate = System.currentTimeMillis() / 1000;
        return notify;
    }

    public static void save(NotifyTable entity)
    {
        ArrayList<NotifyTable> notify = new ArrayList<>();
        notify.add(entity);
        // An entryDate below 1, including the default 0, is replaced with the current time in
        // seconds.
        for (NotifyTable item: notify) if (item.entryDate < 1) item.entryDate = System.currentTimeMillis() / 1000;
        TaskRunner.execute(new DatabaseTask(notify, (byte) 0), new TypeCheckConsumer((byte) 1));
    }

    public final ArrayList<NotifyAction> parseActions()
    {
        int tmpIdx = 0;
        ArrayList<NotifyAction> actionsList = new ArrayList<>();
        if (!ListShuffler.isEmpty(action))
        {
            // Any exception ends parsing and returns the actions built so far, which is an empty
            // list if the JSON itself is malformed.
            try
            {
                ArrayList<Map> list = new ArrayList<>();
                // With ArrayList.class as the target, Gson builds its default element types, so
                // JSON objects become Maps, and any non-object element fails the cast in the loop.
                list = new Gson().fromJson(action, list.getClass());
                for (Map item: list)
                {
                    // tmpIdx gives each action its position in the array, starting at 0.
                    actionsList.add(new NotifyAction(tmpIdx, this, item));
                    tmpIdx++;
                }
            } catch (Exception ignore){}
        }
        return actionsList;
    }
}
