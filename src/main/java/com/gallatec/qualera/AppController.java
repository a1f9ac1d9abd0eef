package com.gallatec.qualera;

import android.app.Application;
import android.content.Context;

import unnamed.AppConfig;
import unnamed.NetworkQueue;

/**
 * The application: keeps the one instance for code without a context at hand and loads the
 * product configuration before the first screen shows it.
 */
public class AppController extends Application {
    private static AppController instance;
    public NetworkQueue requestQueue;
    public boolean timetablePromptShown = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig.loadConfiguration();
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    public static AppController a() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
