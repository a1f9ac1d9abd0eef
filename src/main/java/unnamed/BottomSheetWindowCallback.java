/*
 * Keeps a bottom sheet and its window's status bar in step as the sheet moves. The constructor
 * judges once whether the sheet's background colour is light, and setWindow records the window's
 * own status-bar appearance. Each attach, detach or state change then runs applyInsets. When the
 * sheet reaches into the status bar area, applyInsets pads it and matches the bar to the sheet;
 * otherwise it restores the window's appearance and drops the padding. Until setWindow is called,
 * only the padding changes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetWindowCallback extends SheetCallback {
   /**
    * Null when no colour could be read from the background; applyInsets then falls back to
    * lightStatusBars.
    */
   public final Boolean defaultLightStatusBars;
   public Window window;
   /**
    * The window's appearance captured by setWindow and restored once the sheet leaves the status
    * bar area; false until a window is set.
    */
   public boolean lightStatusBars;
   public final InsetsInfo bottomSheetInfo;

   public BottomSheetWindowCallback(View bottomSheet, InsetsInfo info) {
      this.bottomSheetInfo = info;
      BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
      MaterialShapeDrawable associationInfo = bottomSheet.getBackground() instanceof MaterialShapeDrawable ? (MaterialShapeDrawable) bottomSheet.getBackground() : null;
      ColorStateList backgroundTintList;
      if (associationInfo != null) {
         backgroundTintList = associationInfo.getFillColor();
      } else {
         backgroundTintList = bottomSheet.getBackgroundTintList();
      }

      // Colours are tried in order: the fill of a MaterialShapeDrawable background, then the
      // view's background tint, then any colour state list the drawable exposes.
      if (backgroundTintList != null) {
         this.defaultLightStatusBars = ImageEncoder.isLightColor(backgroundTintList.getDefaultColor());
      } else {
         ColorStateList backgroundColorStateList = com.google.android.material.drawable.DrawableUtils.getColorStateListOrNull(bottomSheet.getBackground());
         Integer defaultColor = backgroundColorStateList != null ? backgroundColorStateList.getDefaultColor() : null;
         if (defaultColor != null) {
            this.defaultLightStatusBars = ImageEncoder.isLightColor(defaultColor);
         } else {
            this.defaultLightStatusBars = null;
         }
      }

   }

   @Override
   public final void onViewAttached(View bottomSheet) {
      this.applyInsets(bottomSheet);
   }

   @Override
   public final void onViewDetached(View bottomSheet) {
      this.applyInsets(bottomSheet);
   }

   @Override
   public final void onStateChanged(View bottomSheet, int newState) {
      this.applyInsets(bottomSheet);
   }

   public final void applyInsets(View bottomSheet) {
      // The sheet overlaps the status bar area; for example, a top inset of 24 and a sheet top of
      // 10 give a top padding of 14, so content starts just below the bar.
      if (bottomSheet.getTop() < this.bottomSheetInfo.getTopInset()) {
         Window window = this.window;
         if (window != null) {
            Boolean defaultLightStatusBars = this.defaultLightStatusBars;
            boolean fitsInsetsLightStatusBars = defaultLightStatusBars == null ? this.lightStatusBars : defaultLightStatusBars;
            window.getDecorView();
            int sdk = Build.VERSION.SDK_INT;
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(fitsInsetsLightStatusBars);
         }

         bottomSheet.setPadding(bottomSheet.getPaddingLeft(), this.bottomSheetInfo.getTopInset() - bottomSheet.getTop(), bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
      } else if (bottomSheet.getTop() != 0) {
         Window window = this.window;
         if (window != null) {
            boolean lightStatusBars = this.lightStatusBars;
            window.getDecorView();
            int sdk = Build.VERSION.SDK_INT;
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(lightStatusBars);
         }

         bottomSheet.setPadding(bottomSheet.getPaddingLeft(), 0, bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
      }

   }

   public final void setWindow(Window window) {
      // The appearance is read only when the window actually changes, so repeat calls with the
      // same window keep the first captured value.
      if (this.window != window) {
         this.window = window;
         if (window != null) {
            window.getDecorView();
            int sdk = Build.VERSION.SDK_INT;
            this.lightStatusBars = WindowCompat.getInsetsController(window, window.getDecorView()).isAppearanceLightStatusBars();
         }
      }

   }
}
