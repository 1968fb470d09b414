/*
 * Stateless Function0 with one shared INSTANCE, so a single object can serve every caller.
 */
package reflect.impl;

public final class ObjectClassSupplier implements kotlin.jvm.functions.Function0 {

  public static final ObjectClassSupplier INSTANCE = new ObjectClassSupplier();

  @Override
  public final Object invoke() {
    // Always supplies Object.class.
    return Object.class;
  }
}
