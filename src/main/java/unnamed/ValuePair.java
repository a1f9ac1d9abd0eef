/*
 * Immutable pair of non-null TimePosition values with value equality, a matching hash, and a
 * bracketed text form.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class ValuePair
{
    public final TimePosition first;
    public final TimePosition second;

    public ValuePair(TimePosition firstValue_, TimePosition secondValue_)
    {
        // checkNotNull throws NullPointerException on a null argument, so neither field is ever
        // null.
        this.first = Preconditions.checkNotNull(firstValue_);
        this.second = Preconditions.checkNotNull(secondValue_);
    }

    @Override
    public final boolean equals(Object other_)
    {
        if (this == other_)
        {
            return true;
        }

        // Only another ValuePair can match, compared field by field in order, so (a, b) differs
        // from (b, a).
        if (other_ != null && this.getClass() == other_.getClass()) {
            final ValuePair otherValueRange = (ValuePair) other_;

            if (this.first.equals(otherValueRange.first)
                    && this.second.equals(otherValueRange.second)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode()
    {
        int result = this.first.hashCode();
        // Example: hashes 3 and 5 give 31 * 3 + 5 = 98.
        result = 31 * result + this.second.hashCode();
        return result;
    }

    @Override
    public final String toString()
    {
        StringBuilder stringBuilder = new StringBuilder("[");
        stringBuilder.append(this.first);

        // The second value is only shown when it differs from the first
        return StringUtil.appendAndBuild(stringBuilder,
                this.first.equals(this.second) ? "" : ", " + this.second, "]");
    }
}
