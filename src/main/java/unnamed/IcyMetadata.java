/*
 * Record of raw metadata bytes with title and url strings; applyTo hands only a non-null title to
 * a MetadataBuilder.
 */
package unnamed;

import java.util.Arrays;

public final class IcyMetadata implements DataSource {
    public final byte[] data;
    public final String title;
    public final String url;

    public IcyMetadata(String str, String str2, byte[] bArr) {
        this.data = bArr;
        this.title = str;
        this.url = str2;
    }

    @Override
    public final void applyTo(MetadataBuilder mb) {
        if (this.title != null) {
            mb.title = this.title;
        }
    }

    /**
     * Equality and the hash use only the raw bytes, so instances with equal data but different
     * title or url are equal.
     */
    public final boolean equals(Object obj) {
        return this == obj ||
                obj != null && IcyMetadata.class == obj.getClass() && Arrays.equals(this.data, ((IcyMetadata) obj).data);
    }

    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    public final String toString() {
        return "ICY: title=\"" + this.title + "\", url=\"" + this.url + "\", rawMetadata.length=\"" + this.data.length + "\"";
    }
}
