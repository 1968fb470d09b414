/*
 * Has no fields: equals is true for any two instances, hashCode is ScreenRoute.DynamicScreen's
 * hash and so matches that equals, and toString prints an empty id with that page.
 */
package app.screens;

public final class ScreenInfoSkeleton {

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ScreenInfoSkeleton)) {
      return false;
    }
    ScreenInfoSkeleton that = (ScreenInfoSkeleton) other;
    that.getClass();
    return true;
  }

  @Override
  public final int hashCode() {
    return ScreenRoute.DynamicScreen.hashCode();
  }

  @Override
  public final String toString() {
    return "ScreenInfoSkeleton(id=, page=" + ScreenRoute.DynamicScreen + ")";
  }
}
