/*
 * Immutable left, top, right and bottom offsets that convert to and from android.graphics.Insets
 * through InsetsReader and InsetsFactory. of, max, min and fromInsets return the shared EMPTY
 * instance for all-zero values, while the constructor always allocates. equals compares the four
 * fields, so a zero instance built with the constructor is equal to EMPTY without being the same
 * object.
 */
package unnamed;

import android.graphics.Insets;

public final class EdgeInsets {
   public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);
   public final int bottom;
   public final int left;
   public final int right;
   public final int top;

   public EdgeInsets(int left, int top, int right, int bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   /**
    * Each side is taken separately. Example: max((1,5,0,0), (3,2,0,0)) gives (3,5,0,0); min of the
    * same pair gives (1,2,0,0).
    */
   public static EdgeInsets max(EdgeInsets a, EdgeInsets b) {
      return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
   }

   public static EdgeInsets min(EdgeInsets a, EdgeInsets b) {
      return of(Math.min(a.left, b.left), Math.min(a.top, b.top), Math.min(a.right, b.right), Math.min(a.bottom, b.bottom));
   }

   public static EdgeInsets of(int left, int top, int right, int bottom) {
      return left == 0 && top == 0 && right == 0 && bottom == 0 ? EMPTY : new EdgeInsets(left, top, right, bottom);
   }

   public static EdgeInsets fromInsets(Insets insets) {
      return of(InsetsReader.getLeft(insets), InsetsReader.getTop(insets), InsetsReader.getRight(insets), InsetsReader.getBottom(insets));
   }

   public final Insets toInsets() {
      return Insets.of(this.left, this.top, this.right, this.bottom);
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o == null || EdgeInsets.class != o.getClass()) {
         return false;
      } else {
         EdgeInsets insets = (EdgeInsets) o;
         if (this.bottom != insets.bottom) {
            return false;
         } else if (this.left != insets.left) {
            return false;
         } else if (this.right != insets.right) {
            return false;
         } else {
            return this.top == insets.top;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Example: (1,2,3,4) gives ((1·31+2)·31+3)·31+4 = 31810. Equal insets always give equal
      // hashes.
      return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
   }

   @Override
   public final String toString() {
      return "Insets{left="
         + this.left
         + ", top="
         + this.top
         + ", right="
         + this.right
         + ", bottom="
         + this.bottom
         + "}";
   }
}
