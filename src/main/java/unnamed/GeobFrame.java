/*
 * Holds the fields of an ID3 GEOB frame: MIME type, file name, description and raw bytes, under
 * the id "GEOB" passed to NamedValue. equals and hashCode are value-based and cover the same four
 * fields. In both methods the byte array is compared and hashed by content, and mimeType may be
 * null.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * General Encapsulated Object ID3 frame ID3的通用封装对象
 */
public final class GeobFrame extends NamedValue {

    public final String mimeType;
    public final String fileName;
    public final String description;
    public final byte[] data;

    public GeobFrame(String mimeType, String fileName, String description, byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.fileName = fileName;
        this.description = description;
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GeobFrame other = (GeobFrame) obj;
        return Objects.equals(mimeType, other.mimeType)
                && fileName.equals(other.fileName)
                && description.equals(other.description)
                && Arrays.equals(data, other.data);
    }

    /**
     * Mixes the fields with a 17/31 multiplier in the same order equals checks them, so equal
     * frames get equal hashes; a null mimeType contributes 0.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + fileName.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    /**
     * The byte payload is left out, so the text stays short for large attachments.
     */
    @Override
    public String toString() {
        return text + ": mimeType=" + mimeType + ", filename=" + fileName + ", description=" + description;
    }
}
