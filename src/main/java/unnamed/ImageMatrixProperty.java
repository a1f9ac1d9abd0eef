/*
 * Exposes an ImageView's image matrix as a Property of type Matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
    public final Matrix tempMatrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    /** @noinspection unchecked*/
    @Override
    public final Object get(Object view) {
        // Copies into one reused tempMatrix, so every get returns the same object, which the next
        // call overwrites.
        tempMatrix.set(((ImageView)view).getImageMatrix());
        return tempMatrix;
    }

    /** @noinspection unchecked*/
    @Override
    public final void set(Object view, Object value) {
        ((ImageView)view).setImageMatrix((Matrix) value);
    }

}
