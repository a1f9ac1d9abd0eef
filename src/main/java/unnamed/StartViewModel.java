package unnamed;

import androidx.lifecycle.LiveData;

import com.qualera.db.AppDB;
import com.qualera.db.NotifyDao_Impl;

/**
 * The start screen's model: the count of unread notifications, kept up to date with notify_table,
 * for the bell's badge.
 */
public class StartViewModel extends BaseSettingsHolder {
    public final LiveData notifications;

    public StartViewModel() {
        AppDB db = AppDB.getDatabase();
        this.notifications = ((NotifyDao_Impl) db.getNotifyDao()).observeUnread();
    }
}
