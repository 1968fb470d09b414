/*
 * Function0 that caches the initializer's result behind a SoftReference. It recomputes the value
 * when the reference is unset or has been cleared by the garbage collector. A null result is
 * cached as the EMPTY sentinel, so it is not recomputed.
 */
package reflect.impl;

import java.lang.ref.SoftReference;

public final class LazySoftValue implements kotlin.jvm.functions.Function0 {

  public final kotlin.jvm.functions.Function0 initializer;
  public volatile SoftReference reference;

  public static final Sentinel EMPTY = new Sentinel();

  public LazySoftValue(final Object initialValue, final kotlin.jvm.functions.Function0 initializer) {
    if (initializer == null) {
      throw new IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties$LazySoftVal.<init> must not be null");
    } else {
      this.reference = null;
      this.initializer = initializer;
      if (initialValue != null) {
        // A non-null initialValue is served by invoke until it is collected. With a null one, the
        // first call runs initializer.
        this.reference = new SoftReference(initialValue);
      }
    }
  }

  @Override
  public final Object invoke() {
    SoftReference reference = this.reference;
    Object result = reference != null ? reference.get() : null;
    if (result != null) {
      return result == EMPTY ? null : result;
    } else {
      result = this.initializer.invoke();
      this.reference = new SoftReference(result == null ? EMPTY : result);
      return result;
    }
  }
}
