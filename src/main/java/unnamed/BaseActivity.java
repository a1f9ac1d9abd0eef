/*
 * Activity base that joins androidx key-event dispatch and carries a lifecycle tracker. Key and
 * shortcut events go first to UnhandledKeyEvents.dispatchBeforeHierarchy on the window's decor
 * view, and reach the normal path only when that returns false. onSaveInstanceState moves the
 * tracker to CREATED before the platform saves state.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;

public abstract class BaseActivity extends Activity implements LifecycleSource, KeyEventDispatcher.Component {

  public final LifecycleTracker lifecycleRegistry;

  /**
   * Part of KeyEventDispatcher.Component: hands the event straight to Activity's own dispatch, so
   * helpers can reach it without re-entering the override below.
   */
  @Override
  public final boolean superDispatchKeyEvent(KeyEvent event) {
    event.getClass();
    return super.dispatchKeyEvent(event);
  }

  @Override  // android.app.Activity, android.view.Window.Callback
  public boolean dispatchKeyEvent(KeyEvent event) {
    event.getClass();
    View decor = getWindow().getDecorView();
    decor.getClass();
    // Short-circuit: when the pre-hierarchy hook consumes the event, the component path never
    // runs.
    return UnhandledKeyEvents.dispatchBeforeHierarchy(decor, event) || Equality.dispatchKeyEvent(this, decor, this, event);
  }

  @Override  // android.view.Window.Callback
  public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
    event.getClass();
    View decor = getWindow().getDecorView();
    decor.getClass();
    return UnhandledKeyEvents.dispatchBeforeHierarchy(decor, event) || super.dispatchKeyShortcutEvent(event);
  }

  @Override  // android.app.Activity
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int count = LifecycleInit.count;
    ReportFragmentInjector.inject(this);
  }

  @Override  // android.app.Activity
  public void onSaveInstanceState(Bundle outState) {
    outState.getClass();
    LifecycleTracker registry = this.lifecycleRegistry;
    registry.checkMainThread("setCurrentState");
    registry.setCurrentState(Lifecycle.State.CREATED);
    super.onSaveInstanceState(outState);
  }

  public BaseActivity() {
    this.lifecycleRegistry = new LifecycleTracker(this);
  }
}
