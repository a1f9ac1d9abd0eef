/*
 * Adapts one activity to the store, dispatcher and registry owner interfaces by forwarding each
 * lookup to it: views by id, its model store and its fragment manager. The same activity sits in
 * three fields, and the preference store comes from a shared instance rather than from the
 * activity.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import android.os.Handler;
import android.view.View;
import android.view.Window;

public final class ActivityDelegate extends CollectionUtils implements StoreOwner, DispatcherOwner, RegistryOwner, AttachListener {
    public final FragmentManager store;
	public final ActivityContext context;
	public final ActivityContext activity;
	public final ActivityContext owner;
    public final Handler handler;
    public final OnBackPressedDispatcher backDispatcher;
    
    public ActivityDelegate(final ActivityContext activity) {
        this.activity = activity;
		
		Handler handler = new Handler();
		this.store = activity.getSupportFragmentManager();
		this.backDispatcher = new OnBackPressedDispatcher(activity::onBackPressed);
		this.context = activity;
		this.owner = activity;
		this.handler = handler;
    }
    
	@Override
	public final void onAttached() {
	}
	
	@Override
	public final View findView(int id) {
		return this.activity.findViewById(id);
	}
	
	@Override
	public final ModelStore getModelStore() {
		return this.activity.getModelStore();
	}
    
	@Override
	public final PreferenceStore getPreferenceStore() {
		return PreferenceStore.getInstance();
	}
	
    @Override
    public final OnBackPressedDispatcher getBackDispatcher() {
        return this.backDispatcher;
    }
    
    @Override
    public final boolean hasView() {
        final Window window = this.activity.getWindow();
        // peekDecorView returns null until the window has built its decor view, and unlike
        // getDecorView it does not create one, so this check has no side effect on the window.
        return window != null && window.peekDecorView() != null;
    }
}
