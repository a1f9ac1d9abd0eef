/*
 * Holds one shared ProtoDefaults instance, created when the class loads.
 */
package unnamed;

public abstract class SharedProtoOptions {
  public static final ProtoDefaults sharedInstance = new ProtoDefaults();
}
