/*
 * Value object pairing a network type with a mobile subtype. Equality, hashing and toString use
 * exactly these two fields, and each field is compared null-safely, so two instances with both
 * fields null are equal.
 */
package unnamed;

/** Network connection information. */
public final class NetworkConnectionInfo extends NetworkConnectionInfo2 {

  public final NetworkType networkType;
  public final MobileSubtype mobileSubtype;

  public NetworkConnectionInfo(
      NetworkType networkType, MobileSubtype mobileSubtype) {
    this.networkType = networkType;
    this.mobileSubtype = mobileSubtype;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NetworkConnectionInfo2) {
      NetworkConnectionInfo that = (NetworkConnectionInfo) o;
      return (this.networkType == null ? that.networkType == null : this
          .networkType.equals(that.networkType))
          && (this.mobileSubtype == null ? that.mobileSubtype == null : this.mobileSubtype
          .equals(that.mobileSubtype));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in the field's hash,
    // with null counting as 0. Overflow simply wraps in int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= (networkType == null) ? 0 : this.networkType.hashCode();
    h *= 1000003;
    h ^= (mobileSubtype == null) ? 0 : this.mobileSubtype.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "NetworkConnectionInfo{"
        + "networkType="
        + networkType
        + ", "
        + "mobileSubtype="
        + mobileSubtype
        + "}";
  }
}
