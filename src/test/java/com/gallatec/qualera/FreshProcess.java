package com.gallatec.qualera;

import com.qualera.db.AppDB;
import com.qualera.db.UserTable;

import unnamed.AppData;
import unnamed.PreferenceStore;

import java.lang.reflect.Field;

/** Each Robolectric test is a new install, but the app's singletons live on in the JVM: forget them. */
final class FreshProcess {
    private FreshProcess() {
    }

    static void reset() throws Exception {
        for (Object[] slot : new Object[][] {{AppDB.class, "INSTANCE"}, {UserTable.class, "instance"},
                {PreferenceStore.class, "instance"}, {AppData.class, "currentLecture"},
                {AppData.class, "lectureMap"}}) {
            Field field = ((Class<?>) slot[0]).getDeclaredField((String) slot[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
