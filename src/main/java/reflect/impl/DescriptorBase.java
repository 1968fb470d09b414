/*
 * Shared base for property accessor callables. The container and bound state come from
 * getProperty(), and the external and inline flags come from getDescriptor(), so subclasses supply
 * only those two. getDefaultCaller always returns null.
 */
package reflect.impl;

import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.calls.Caller;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor;

public abstract class DescriptorBase extends KCallableImpl implements kotlin.reflect.KFunction, kotlin.reflect.KProperty.Accessor {

  public abstract KPropertyImpl getProperty();

  @Override
  public abstract PropertyAccessorDescriptor getDescriptor();

  @Override
  public final KDeclarationContainerImpl getContainer() {
    // An accessor reports its property's container as its own.
    return getProperty().getContainer();
  }

  @Override
  public final Caller getDefaultCaller() {
    return null;
  }

  @Override
  public final boolean isBound() {
    // An accessor is bound exactly when its property is.
    return getProperty().isBound();
  }

  @Override
  public final boolean isExternal() {
    return getDescriptor().isExternal();
  }

  /**
   * isInfix, isOperator and isSuspend always return false; only isExternal and isInline read the
   * descriptor.
   */
  @Override
  public final boolean isInfix() {
    // The descriptor is still fetched, so any exception from getDescriptor() comes out of this
    // method as well.
    getDescriptor();
    return false;
  }

  @Override
  public final boolean isInline() {
    return getDescriptor().isInline();
  }

  @Override
  public final boolean isOperator() {
    getDescriptor();
    return false;
  }

  @Override
  public final boolean isSuspend() {
    getDescriptor();
    return false;
  }
}
