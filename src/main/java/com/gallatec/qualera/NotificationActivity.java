/*
 * Shows the notification list. It creates a recycler adapter over empty lists, gets a
 * NotifyViewModel from a model provider keyed by the class's qualified name, and observes its
 * notifications with a callback tied to this activity. The options menu's delete-all item checks
 * the adapter's source list. If the list is empty it shows a snackbar; otherwise it asks for
 * confirmation first.
 */
package com.gallatec.qualera;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.examsprep.bece.R;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import unnamed.BaseActivity2;
import unnamed.CallbackAdapter;
import unnamed.ClassListAdapter;
import unnamed.Checks;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.ClassroomHelper;
import unnamed.DialogClickListener;
import unnamed.ModelExtras;
import unnamed.ViewModelFactory;
import unnamed.ModelProvider;
import unnamed.ModelStore;
import unnamed.NotifyViewModel;
import com.google.android.material.snackbar.Snackbar;

public class NotificationActivity extends BaseActivity2 {


    public ClassListAdapter notificationAdapter;
    public RecyclerView notificationList;
    public static final int ZERO_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setupToolbarWithBack(getString(R.string.notifications));
        notificationList = findViewById(R.id.recyclerView);
        notificationList.setLayoutManager(new LinearLayoutManager(this));
        ArrayList list = new ArrayList<>();
        // The adapter starts with empty items and source lists, so collectUnreadIds runs here over
        // an empty source.
        ClassListAdapter adapter = new ClassListAdapter((byte) 3);
        adapter.items = list;
        adapter.source = new ArrayList<>();
        adapter.collectUnreadIds();
        notificationAdapter = adapter;
        notificationList.setAdapter(adapter);
        ModelStore store = getModelStore();
        ViewModelFactory factory = ClassroomHelper.getDefaultFactory(this);
        ModelExtras extras = ClassroomHelper.getCreationExtras(this);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassRef modelClass = ClassRefs.of(NotifyViewModel.class);
        String modelName = modelClass.getQualifiedName();
        // The key puts the prefix androidx ViewModelProvider uses for default keys in front of the
        // qualified class name. When no qualified name exists, control falls to the
        // illegal-argument call below.
        if (modelName != null) {
            ((NotifyViewModel) provider.getModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName))).notifications
                    .observe(this, new CallbackAdapter(this, (byte) 26));
            // Returning here is what keeps the error call below from running on the normal path.
            return;
        }
        Checks.illegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final String getScreenName() {
        return "notification";
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.result_bookmark_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Only the delete-all item is handled here; every item, handled or not, still goes on to
        // the superclass.
        if (item.getItemId() == R.id.deleteAllMenu) {
            // With no notifications in the source list, only a snackbar is shown and no dialog
            // opens.
            if (((List) notificationAdapter.source).size() == 0) {
                Snackbar.make(notificationList, getString(R.string.no_notification), Snackbar.LENGTH_LONG).show();
            } else {
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setTitle(R.string.delete_all);
                b.setMessage(R.string.all_notify_will_be_deleted);
                // Confirming goes to the listener with code 5; the cancel button has no listener,
                // so it only closes the dialog.
                b.setPositiveButton(R.string.delete_name, new DialogClickListener((byte) 5));
                b.setNegativeButton(R.string.cancel, null);
                b.show();
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
