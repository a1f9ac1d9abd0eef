/*
 * Immutable holder for a bitmap, a uri, an exception and a sample size, compared, hashed and
 * printed by all four fields.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

public final class CropResult
{
    public final Bitmap bitmap;
    
    public final Uri uri;
    
    public final Exception error;
    public final int sampleSize;
    
    public CropResult(final Bitmap bitmap, final Uri uri, final Exception error, final int sampleSize) {
        this.bitmap = bitmap;
        this.uri = uri;
        this.error = error;
        this.sampleSize = sampleSize;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CropResult)) {
            return false;
        }
        final CropResult cropResult = (CropResult)o;
        // Reference fields go through Equality.areEqual while the sample size is compared as a
        // primitive; equals and hashCode cover the same four fields, so equal results hash alike.
        return Equality.areEqual(this.bitmap, cropResult.bitmap) && Equality.areEqual(this.uri, cropResult.uri) && Equality.areEqual(this.error, cropResult.error) && this.sampleSize == cropResult.sampleSize;
    }
    
    @Override
    public final int hashCode() {
        final Bitmap bitmap = this.bitmap;
        int hashCode;
        if (bitmap == null) {
            hashCode = 0;
        }
        else {
            hashCode = bitmap.hashCode();
        }
        final int n = hashCode * 31;
        final Uri uri = this.uri;
        int hashCode2;
        if (uri == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = uri.hashCode();
        }
        final int n2 = (n + hashCode2) * 31;
        final Exception error = this.error;
        int hashCode3;
        if (error == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = error.hashCode();
        }
        // Each field folds into the running total as total * 31 plus the field's hash, with null
        // counting as 0; for example three null fields and sample size 2 give ((0*31+0)*31+0)*31+2
        // = 2.
        return (n2 + hashCode3) * 31 + Integer.hashCode(this.sampleSize);
    }
    
    @Override
    public final String toString() {
        return "Result(bitmap=" + this.bitmap + ", uri=" + this.uri + ", error=" + this.error + ", sampleSize=" + this.sampleSize + ")";
    }
}
