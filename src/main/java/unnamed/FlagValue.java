/*
 * Resolves a named flag's value on every read. get asks the source in the builder's config for the
 * name and falls back to the default. equals, hashCode, appendTo and writeToParcel all call get,
 * so they follow whatever the source holds at that moment.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** A named flag whose value comes from its builder's source, else its default. */
public class FlagValue extends Flag implements Parcelable {
    public final String name;
    public final FlagBuilder builder;
    public final Object defaultValue;

    public FlagValue(String name, FlagBuilder builder, Object defaultValue) {
        this.name = name;
        this.builder = builder;
        this.defaultValue = defaultValue;
    }

    public Object get() {
        // A missing builder, config or source skips the lookup, and the default is returned.
        FlagConfig config = builder != null ? builder.config : null;
        if (config != null && config.source != null) {
            Object value = config.source.lookup(name);
            // A stored value is used only if it is non-null and is an instance of the default's
            // runtime class, or if the default is null. For example, with default false, a stored
            // "true" string is ignored and false comes back.
            if (value != null && (defaultValue == null || defaultValue.getClass().isInstance(value))) {
                return value;
            }
        }
        return defaultValue;
    }

    public void appendTo(StringBuilder builder) {
        builder.append("Flag(").append(name).append(", ").append(get()).append(")");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlagValue)) {
            return false;
        }
        FlagValue flag = (FlagValue) other;
        // Equality compares current values, so two flags may stop being equal when the source
        // changes.
        return Objects.equals(name, flag.name) && Objects.equals(get(), flag.get());
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, get());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Only the name and the current value are written; the builder and the default are not.
        dest.writeValue(get());
    }
}
