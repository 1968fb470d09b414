package reflect.impl;

import Ic.Z_2;

import java.lang.reflect.Method;

import java.util.Comparator;

public final class MemberOrdering implements Comparator {

  public final int kind;

  public MemberOrdering(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object first, Object second) {
    // kind 0 orders Methods by name, 1 orders Z_2 values by name, and anything else defers to
    // MemberComparator. Elements of the wrong type fail the cast.
    switch (this.kind) {
      case 0:
        return M4.n0_2.c(((Method) first).getName(), ((Method) second).getName());
      case 1:
        return M4.n0_2.c(((Z_2) (Fc.o_2) first).getName(), ((Z_2) (Fc.o_2) second).getName());
      default:
        return ((Number) MemberComparator.INSTANCE.invoke(first, second)).intValue();
    }
  }
}
