package reflect.impl;

import Ic.e0_2;
import Ic.f0_2;

public final class SwitchedFactoryB implements yc.a_2 {

  public final int kind;
  public final f0_2 owner;

  public SwitchedFactoryB(f0_2 owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    // kind 0 builds an e0_2 over owner; every other value calls owner.q().
    switch (this.kind) {
      case 0:
        return new e0_2(this.owner);
      default:
        return this.owner.q();
    }
  }
}
