/*
 * Has no fields: equals holds for any two instances, hashCode is always
 * EventContext.NonApplicable's hash times 31, and toString prints that constant with an empty id.
 */
package app.screens;

public final class ScreenDomainObject {

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ScreenDomainObject)) {
      return false;
    }
    ScreenDomainObject that = (ScreenDomainObject) other;
    that.getClass();
    return true;
  }

  @Override
  public final int hashCode() {
    return EventContext.NonApplicable.hashCode() * 31;
  }

  @Override
  public final String toString() {
    return "ScreenDomainObject(type=" + EventContext.NonApplicable + ", id=)";
  }
}
