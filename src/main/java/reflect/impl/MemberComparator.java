package reflect.impl;

import Ic.H_2;

public final class MemberComparator implements yc.n_2 {

  public static final MemberComparator INSTANCE = new MemberComparator();

  @Override
  public final Object invoke(Object first, Object second) {
    Pd.l_2 classHolder = H_2.a;
    Integer comparison = Oc.p_2.b((Oc.o_2) first, (Oc.o_2) second);
    // A null comparison counts as equal, so callers always get an Integer.
    return comparison != null ? comparison : 0;
  }
}
