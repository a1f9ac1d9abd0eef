/*
 * Exposes LiveData of all notifications from the app database's notify DAO, obtained once when the
 * view model is built.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.qualera.db.AppDB;
import com.qualera.db.NotifyDao_Impl;

public class NotifyViewModel extends BaseSettingsHolder {
    public final LiveData notifications;

    public NotifyViewModel() {
        AppDB db = AppDB.getDatabase();
        this.notifications = ((NotifyDao_Impl) db.getNotifyDao()).observeAll();
    }
}
