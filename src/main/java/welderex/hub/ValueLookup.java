/*
 * Looks up a configuration value by string key, returning null when there is none.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public interface ValueLookup {

  @Nullable
  ConfigValue get(String key);
}
