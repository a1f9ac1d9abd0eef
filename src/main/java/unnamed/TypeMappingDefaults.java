package unnamed;

import java.util.Collections;
import java.util.HashMap;

/**
 * Copies the default type mapping tables when the class is loaded.
 */
public abstract class TypeMappingDefaults
{
  public static final int NO_FLAGS;

  /**
   * The copied maps stay local and are dropped when this block ends; only the buildMappings call
   * has a lasting effect.
   */
  static
  {
    NO_FLAGS = 0;
    TypeMappings mappings = TypeMappings.build(Collections.singleton(TypePlugin.DEFAULT));
    HashMap primary = new HashMap<>();
    HashMap secondary = new HashMap<>();
    primary.putAll(mappings.primary);
    secondary.putAll(mappings.secondary);
  }
}
