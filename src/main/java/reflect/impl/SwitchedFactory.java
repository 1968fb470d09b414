/*
 * Function0 whose kind, fixed at construction, picks what it produces for its KProperty0Impl
 * owner. Nothing is cached here, and kind 0 builds a new Getter on every call.
 */
package reflect.impl;

import kotlin.reflect.jvm.internal.KProperty0Impl;

public final class SwitchedFactory implements kotlin.jvm.functions.Function0 {

  public final int kind;
  public final KProperty0Impl owner;

  public SwitchedFactory(KProperty0Impl owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    // kind 0 builds the property's getter; every other value reads its delegate.
    switch (this.kind) {
      case 0:
        return new KProperty0Impl.Getter(this.owner);
      default:
        return DelegateSource.delegateOf(this.owner);
    }
  }
}
