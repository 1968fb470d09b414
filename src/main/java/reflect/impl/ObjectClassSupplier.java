package reflect.impl;

import Ic.x_2;

public final class ObjectClassSupplier implements yc.a_2 {

  public static final ObjectClassSupplier INSTANCE = new ObjectClassSupplier();

  @Override
  public final Object invoke() {
    Fc.x_2[] properties = x_2.l;
    // Always supplies Object.class, whatever the properties array holds.
    return Object.class;
  }
}
