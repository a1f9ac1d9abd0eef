package com.gallatec.qualera;

import com.google.firebase.FirebaseApp;

/**
 * Robolectric starts no content provider of the manifest, so FirebaseInitProvider never runs before
 * the application as it does on a device: do its work first. Robolectric takes this class by its name.
 */
public class TestAppController extends AppController {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
