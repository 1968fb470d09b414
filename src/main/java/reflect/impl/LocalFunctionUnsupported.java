package reflect.impl;

import Ic.H_2;
import Ic.u0_2;

import java.util.Collection;

public final class LocalFunctionUnsupported extends H_2 {

  /**
   * Singleton container. Every lookup throws u0_2 except k, which returns null.
   */
  public static final LocalFunctionUnsupported INSTANCE = new LocalFunctionUnsupported();

  @Override
  public final Class c() {
    throw new u0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
  }

  @Override
  public final Collection i() {
    throw new u0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
  }

  @Override
  public final Collection j(md.e_2 name) {
    throw new u0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
  }

  @Override
  public final Oc.M_2 k(int index) {
    // Lookup by index returns null instead of throwing, so callers must handle a missing result
    // here.
    return null;
  }

  @Override
  public final Collection n(md.e_2 name) {
    throw new u0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
  }
}
