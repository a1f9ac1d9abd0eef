/*
 * Fixed-layout binary record of a version, a page count, a modified time and a file size, stored
 * as two ints followed by two longs for 24 bytes in all. load reads the fields back in exactly the
 * order save writes them, so the two must change together. Instances compare and hash by all four
 * values.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileMeta {
    public final int version;
    public final int pageCount;
    public final long modifiedTime;
    public final long fileSize;
    public FileMeta(final int version, final int pageCount, final long modifiedTime, final long fileSize) {
        this.version = version;
        this.pageCount = pageCount;
        this.modifiedTime = modifiedTime;
        this.fileSize = fileSize;
    }
    public static FileMeta load(final File file) throws IOException {
        // Each field is read big-endian as DataInputStream defines; a file shorter than 24 bytes
        // ends in an EOFException, and any bytes past the 24th are ignored.
        try (final DataInputStream data = new DataInputStream(new FileInputStream(file))) {
            return new FileMeta(data.readInt(), data.readInt(), data.readLong(), data.readLong());
        }
    }
    
    public final void save(final File file) throws IOException {
        file.delete();
        try (final DataOutputStream data = new DataOutputStream(new FileOutputStream(file))) {
            data.writeInt(this.version);
            data.writeInt(this.pageCount);
            data.writeLong(this.modifiedTime);
            data.writeLong(this.fileSize);
        }
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof FileMeta)) {
            return false;
        }
        final FileMeta meta = (FileMeta)o;
        return this.pageCount == meta.pageCount && this.modifiedTime == meta.modifiedTime && this.version == meta.version && this.fileSize == meta.fileSize;
    }
    
    @Override
    public final int hashCode() {
        return Objects.hash(this.pageCount, this.modifiedTime, this.version, this.fileSize);
    }
}
