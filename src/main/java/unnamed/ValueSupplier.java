package unnamed;

import com.google.common.base.Supplier;
import com.google.common.io.BaseEncoding;
import java.nio.charset.StandardCharsets;

/**
 * Supplies one part of a cache record's file path: kind 0 the file name (the key in the record's
 * URL-safe base64), kind 1 the directory the resolver names.
 */
public final class ValueSupplier implements Supplier {
    public final byte kind;
    public final DbRecord record;
    public final Object target;

    public ValueSupplier(DbRecord record, Object target, byte kind) {
        this.kind = kind;
        this.record = record;
        this.target = target;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return ((BaseEncoding) record.primary).omitPadding()
                        .encode(((String) target).getBytes(StandardCharsets.UTF_8));
            default:
                return ((DirectoryResolver) target).getDirectory();
        }
    }
}
