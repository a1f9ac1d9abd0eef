/*
 * Parcelable value holding an event name, its parameters, an origin string and start and end
 * timestamps. The copy constructor keeps the first three from another instance and replaces both
 * timestamps. CREATOR and writeToParcel both go through SwitchingCreator, and the creator instance
 * is built with tag 24.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class OriginParams extends BaseParcelable {

  public static final Parcelable.Creator<OriginParams> CREATOR = new SwitchingCreator((byte) 24);
  public final String name;
  public final EventParams params;
  public final String origin;
  public final long start;
  public final long end;

  public OriginParams(OriginParams otherParams, long setStartTimestampMillis,
                      long setEndTimestampMillis) {
    Checks2.checkNotNull(otherParams);
    this.name = otherParams.name;
    this.params = otherParams.params;
    this.origin = otherParams.origin;
    this.start = setStartTimestampMillis;
    this.end = setEndTimestampMillis;
  }

  @Override
  public final String toString() {
    String valueOf = String.valueOf(this.params);
    String str = this.origin;
    String str2 = this.name;
    // Pre-sizes the builder from the three part lengths plus 13 characters for "origin=" and
    // ",name=" and 8 for ",params=".
    StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 13 + String.valueOf(str2).length() + 8 + valueOf.length());
    StringUtils2.appendFourTo(sb, "origin=", str, ",name=", str2);
    return StringFormatter.appendAndBuild(sb, ",params=", valueOf);
  }

  public OriginParams(String str, EventParams eventParams, String origin, long j, long j2) {
    this.name = str;
    this.params = eventParams;
    this.origin = origin;
    this.start = j;
    this.end = j2;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    SwitchingCreator.writeOriginParams(this, parcel, i);
  }
}
