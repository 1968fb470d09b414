package reflect.impl;

import Ic.H_2;
import Ic.p0_2;
import Ic.s_2;

public abstract class DescriptorBase extends s_2 implements Fc.g_2, Fc.p_2 {

  public abstract p0_2 getContainer();

  public abstract Oc.L_2 getDescriptorProto();

  @Override
  public final H_2 k() {
    return getContainer().g;
  }

  @Override
  public final Jc.g_2 l() {
    return null;
  }

  @Override
  public final boolean p() {
    return getContainer().p();
  }

  @Override
  public final boolean isExternal() {
    // The proto must be an Rc.F_2, or this cast throws.
    return ((Rc.F_2) getDescriptorProto()).f;
  }

  /**
   * isInfix, isOperator and isSuspend always return false; only isExternal and isInline read the
   * proto.
   */
  @Override
  public final boolean isInfix() {
    getDescriptorProto();
    return false;
  }

  @Override
  public final boolean isInline() {
    return ((Rc.F_2) getDescriptorProto()).i;
  }

  @Override
  public final boolean isOperator() {
    getDescriptorProto();
    return false;
  }

  @Override
  public final boolean isSuspend() {
    getDescriptorProto();
    return false;
  }
}
