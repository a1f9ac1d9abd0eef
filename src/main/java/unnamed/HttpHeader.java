/*
 * Value type for an HTTP header name and value, with equality, hashing and a readable string form.
 */
package unnamed;

import android.text.TextUtils;

public final class HttpHeader {
    public final String name;
    public final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Equality requires exactly this class, not a subclass, and compares both fields with
     * TextUtils.equals, which treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (HttpHeader.class == obj.getClass()) {
                HttpHeader header = (HttpHeader) obj;
                if (!TextUtils.equals(this.name, header.name) || !TextUtils.equals(this.value, header.value)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Combines the two hashes as 31 * name hash + value hash; a null name or value throws
     * NullPointerException.
     */
    @Override
    public final int hashCode() {
        return this.value.hashCode() + (this.name.hashCode() * 31);
    }

    /**
     * Appends the name, then passes the value and "]" to StringFormatter.appendAndBuild to get the
     * finished string.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Header[name=");
        sb.append(this.name);
        sb.append(",value=");
        return StringFormatter.appendAndBuild(sb, this.value, "]");
    }
}
