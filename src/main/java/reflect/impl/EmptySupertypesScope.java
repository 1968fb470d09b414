package reflect.impl;

import java.util.List;

public final class EmptySupertypesScope extends wd.h {

  @Override
  public final List h() {
    // Always returns the same lc.v_2.a list, for every instance.
    return lc.v_2.a;
  }

  public EmptySupertypesScope(final Cd.o_2 lockManager, final Rc.b_2 descriptor) {
    super(lockManager, descriptor);
  }
}
