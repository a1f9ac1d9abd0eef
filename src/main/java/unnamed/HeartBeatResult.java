/*
 * Pairs a non-null user agent with a list of used dates. equals and hashCode combine both fields,
 * and toString prints both.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult {
  public final String userAgent;
  public final ArrayList usedDates;

  public HeartBeatResult(String userAgent, ArrayList usedDates) {
    // A null userAgent goes to EventPayloadC.reject; if that call returns, throw null raises a
    // NullPointerException.
    if (userAgent != null) {
      this.userAgent = userAgent;
      this.usedDates = usedDates;
    } else {
      EventPayloadC.reject("Null userAgent");
      throw null;
    }
  }

  @Override
  public final boolean equals(Object other) {
    if (other != this) {
      if (other instanceof HeartBeatResult) {
        HeartBeatResult result = (HeartBeatResult) other;
        if (this.userAgent.equals(result.userAgent) && this.usedDates.equals(result.usedDates)) {
          return true;
        }

        return false;
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // The user agent's hash is XORed with 1000003 and multiplied by it, then XORed with the list's
    // hash, so both fields affect the result.
    return (this.userAgent.hashCode() ^ 1000003) * 1000003 ^ this.usedDates.hashCode();
  }

  @Override
  public final String toString() {
    String userAgent = this.userAgent;
    ArrayList usedDates = this.usedDates;
    StringBuilder builder = new StringBuilder();
    builder.append("HeartBeatResult{userAgent=");
    builder.append(userAgent);
    builder.append(", usedDates=");
    builder.append(usedDates);
    builder.append("}");
    return builder.toString();
  }
}
