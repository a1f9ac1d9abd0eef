/*
 * Defines one long-valued flag, created when the class is loaded from the builder in
 * ServerTokenHolder's config store.
 */
package unnamed;

public final class ConsentFlags {
  public static final LongFlag STORAGE_CONSENT_SUPPORT_FLAG;
  
  static {
    FlagBuilder builder = (FlagBuilder) ServerTokenHolder.configStore.value;
    STORAGE_CONSENT_SUPPORT_FLAG = new LongFlag(
        "measurement.service.storage_consent_support_version", builder, 203600L);
  }
}
