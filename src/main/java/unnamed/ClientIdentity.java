/*
 * Value type naming a client by a non-empty name plus an enabled flag, with equality and hashing
 * built from those two fields and some fixed terms.
 */
package unnamed;

import java.util.Arrays;

public final class ClientIdentity {

    public final String name;
    public final boolean enabled;

    public ClientIdentity(String name, boolean enabled) {
        Checks2.checkNotEmpty(name);
        this.name = name;
        Checks2.checkNotEmpty("com.google.android.gms");
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identical references are equal at once; otherwise only name and enabled can differ,
        // since the other compared terms are the same constants on both sides.
        if (this != obj) {
            if (!(obj instanceof ClientIdentity)) {
                return false;
            }
            ClientIdentity i = (ClientIdentity) obj;
            if (!Equality.areEqual(this.name, i.name) || !Equality.areEqual("com.google.android.gms", "com.google.android.gms") || !Equality.areEqual(null, null)) {
                return false;
            }
            if (this.enabled != i.enabled) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the name and enabled flag alongside constant terms, matching the fields that
        // equals compares.
        return Arrays.hashCode(new Object[]{this.name, "com.google.android.gms", null, 4225, Boolean.valueOf(this.enabled)});
    }

    @Override
    public final String toString() {
        if (this.name == null) {
            Checks2.checkNotNull(null);
            // A null name first goes through Checks2.checkNotNull, and then throw null raises a
            // NullPointerException.
            throw null;
        }
        return this.name;
    }
}
