package unnamed;

import androidx.lifecycle.ViewModel;

/** The app's view models: kept per screen by key and cleared when the screen is gone for good. */
public abstract class BaseSettingsHolder extends ViewModel {
    /** Ends this model's work, as when its store lets it go. */
    public void clear() {
        onCleared();
    }
}
