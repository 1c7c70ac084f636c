package welderex.hub;

import androidx.annotation.Nullable;

/**
 * equals and hashCode always throw NullPointerException, so instances cannot go in hashed
 * collections.
 */
public final class Placeholder {
  // Instances are not meant to be compared or hashed.
  @Override
  public boolean equals(@Nullable Object o) {
    throw null;
  }

  @Override
  public int hashCode() {
    throw null;
  }
}
