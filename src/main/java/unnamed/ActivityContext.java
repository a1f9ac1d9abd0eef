package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** The app's activity base: an AppCompat activity (toolbar, fragments, view models, back dispatch). */
public abstract class ActivityContext extends AppCompatActivity {
    public ModelStore modelStore;

    /** The screen's view models; the store is handed over across configuration changes. */
    public ModelStore getModelStore() {
        if (modelStore == null) {
            Object retained = getLastCustomNonConfigurationInstance();
            modelStore = retained instanceof ModelStore ? (ModelStore) retained : new ModelStore();
        }
        return modelStore;
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return modelStore;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when the screen is finished for good, not when it is recreated.
        if (modelStore != null && !isChangingConfigurations()) {
            modelStore.clear();
        }
    }
}
