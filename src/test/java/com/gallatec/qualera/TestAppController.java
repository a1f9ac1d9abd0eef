package com.gallatec.qualera;

import com.google.firebase.FirebaseApp;

import unnamed.AppConfig;

/**
 * Robolectric starts no content provider of the manifest, so FirebaseInitProvider never runs before
 * the application as it does on a device: do its work first. Each test's application is a new process,
 * which holds none of the last one's singletons and loads its configuration again.
 * Robolectric takes this class by its name.
 */
public class TestAppController extends AppController {
    @Override
    public void onCreate() {
        try {
            FreshProcess.reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        AppConfig.configLoaded = false;
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
