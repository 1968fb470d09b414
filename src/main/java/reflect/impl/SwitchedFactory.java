package reflect.impl;

import Ic.U_2;
import Ic.W_2;

public final class SwitchedFactory implements yc.a_2 {

  public final int kind;
  public final W_2 owner;

  public SwitchedFactory(W_2 owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    // kind 0 builds a U_2 over owner; every other value takes the default branch.
    switch (this.kind) {
      case 0:
        return new U_2(this.owner);
      default:
        return v7.a_2.f(this.owner.b);
    }
  }
}
