package reflect.impl;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import kotlin.reflect.jvm.internal.KPropertyImpl;

/** The delegate source of a property: kotlin-reflect's computeDelegateSource is protected, so the factories reach it here. */
final class DelegateSource {

  private DelegateSource() {}

  static Member of(KPropertyImpl<?> property) {
    try {
      Method method = KPropertyImpl.class.getDeclaredMethod("computeDelegateSource");
      method.setAccessible(true);
      return (Member) method.invoke(property);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The delegate of a property without receivers (getDelegateImpl is protected too). */
  static Object delegateOf(KPropertyImpl<?> property) {
    try {
      Method method = KPropertyImpl.class.getDeclaredMethod("getDelegateImpl", Member.class, Object.class, Object.class);
      method.setAccessible(true);
      return method.invoke(property, of(property), null, null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
