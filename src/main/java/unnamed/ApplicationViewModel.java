package unnamed;

import android.app.Application;

/**
 * A view model that keeps the Application it was created for; AppViewModelFactory builds these
 * through their one-argument constructor.
 */
public class ApplicationViewModel extends BaseSettingsHolder {
    public final Application application;

    public ApplicationViewModel(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
