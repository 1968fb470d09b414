package reflect.impl;

import Ic.H_2;

public final class NoConstructorVisitor extends fb.b_2 {

  public NoConstructorVisitor(H_2 container) {
    super(container);
  }

  @Override
  public final Object N(Rc.i_2 descriptor, Object data) {
    kc.z_2 unit = (kc.z_2) data;
    // Any constructor reaching this visitor is an error, and the message names the descriptor.
    throw new IllegalStateException("No constructors should appear here: " + descriptor);
  }
}
