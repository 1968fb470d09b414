package reflect.impl;

import Ic.h0_2;
import Ic.i0_2;

public final class SwitchedFactoryC implements yc.a_2 {

  public final int kind;
  public final i0_2 owner;

  public SwitchedFactoryC(i0_2 owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    // kind 0 builds an h0_2 over owner; every other value calls owner.q().
    switch (this.kind) {
      case 0:
        return new h0_2(this.owner);
      default:
        return this.owner.q();
    }
  }
}
