/*
 * Dialog that hands content, titles, menus, key events and lifecycle to a DialogDelegateImpl,
 * created lazily and cached in a field. The constructor resolves the theme, passes it to both the
 * superclass and the delegate, and calls create. Every content path runs initViewTreeOwners first.
 * It then makes the delegate build its sub-decor, so views land in that decor's content area.
 * dismiss destroys the delegate after the window closes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentDialog;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatCallback;
import androidx.core.view.KeyEventDispatcher;

import com.gallatec.examsprep.bece.R;

public abstract class LoadingDialog extends ComponentDialog implements AppCompatCallback {
   public final DialogKeyHandler dispatcher = new DialogKeyHandler(this);
   public DialogDelegateImpl delegate;

   public LoadingDialog(Context context, int themeResId) {
      // A theme id of 0 means the theme comes from R.attr.dialogTheme. The lookup has to happen
      // inside the super call, since no statement can run before it.
      super(context, themeResId == 0 ? resolveDialogTheme(context) : themeResId);
      // The delegate is built here, after super, because it needs getContext and getWindow.
      DialogDelegate base = this.getDelegate();
      // Repeats the theme lookup so the delegate gets the same resolved id the superclass got.
      if (themeResId == 0) {
         TypedValue out = new TypedValue();
         context.getTheme().resolveAttribute(R.attr.dialogTheme, out, true);
         themeResId = out.resourceId;
      }

      DialogDelegateImpl delegate = (DialogDelegateImpl)base;
      delegate.themeResId = themeResId;
      delegate.create();
   }

   private static int resolveDialogTheme(Context context) {
      TypedValue out = new TypedValue();
      context.getTheme().resolveAttribute(R.attr.dialogTheme, out, true);
      return out.resourceId;
   }

   @Override
   public final void addContentView(View v, ViewGroup.LayoutParams params) {
      this.initializeViewTreeOwners();
      DialogDelegateImpl delegate = (DialogDelegateImpl)this.getDelegate();
      // The sub-decor must exist before the content view is looked up inside it.
      delegate.ensureSubDecor();
      ViewGroup contentParent = (ViewGroup)delegate.subDecor.findViewById(android.R.id.content);
      contentParent.addView(v, params);
      // Tells the window callback that the content changed after the view is attached.
      delegate.callbackWrapper.notifyContentChanged(delegate.window.getCallback());
   }

   public final DialogDelegate getDelegate() {
      DialogDelegateImpl delegate = this.delegate;
      if (delegate == null) {
         DelegateFactory factory = DialogDelegate.factory;
         delegate = new DialogDelegateImpl(this.getContext(), this.getWindow(), this, this);
         this.delegate = delegate;
      }

      return delegate;
   }

   /**
    * Gives Dialog's own key handling without going back into the overriding dispatchKeyEvent.
    */
   public final boolean superDispatchKeyEvent(KeyEvent event) {
      return super.dispatchKeyEvent(event);
   }

   @Override
   public final void dismiss() {
      super.dismiss();
      this.getDelegate().destroy();
   }

   @Override
   public final boolean dispatchKeyEvent(KeyEvent event) {
      View decorView = this.getWindow().getDecorView();
      return KeyEventDispatcher.dispatchKeyEvent(this.dispatcher, decorView, this, event);
   }

   @Override
   public final View findViewById(int id) {
      DialogDelegateImpl delegate = (DialogDelegateImpl)this.getDelegate();
      delegate.ensureSubDecor();
      return delegate.window.findViewById(id);
   }

   @Override
   public final void invalidateOptionsMenu() {
      this.getDelegate().invalidateOptionsMenu();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Order: install the view factory, then run super.onCreate, then call create on the
      // delegate.
      this.getDelegate().installViewFactory();
      super.onCreate(savedInstanceState);
      this.getDelegate().create();
   }

   @Override
   public final void onStop() {
      super.onStop();
      DialogDelegateImpl delegate = (DialogDelegateImpl)this.getDelegate();
      // Runs initActionBar on the delegate, then turns off its clock if one exists. A null clock
      // is skipped.
      delegate.initActionBar();
      ActionBar clock = delegate.clock;
      if (clock != null) {
         clock.setShowHideAnimationEnabled(false);
      }

   }

   @Override
   public void setContentView(int layoutResID) {
      this.initializeViewTreeOwners();
      this.getDelegate().setContentView(layoutResID);
   }

   @Override
   public final void setTitle(int titleId) {
      super.setTitle(titleId);
      // The delegate takes the resolved string, while super takes the resource id.
      this.getDelegate().setTitle(this.getContext().getString(titleId));
   }

   @Override
   public void setContentView(View view) {
      this.initializeViewTreeOwners();
      this.getDelegate().setContentView(view);
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      this.initializeViewTreeOwners();
      this.getDelegate().setContentView(view, params);
   }

   @Override
   public void setTitle(CharSequence title) {
      super.setTitle(title);
      this.getDelegate().setTitle(title);
   }
}
