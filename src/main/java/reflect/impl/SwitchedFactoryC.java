package reflect.impl;

import kotlin.reflect.jvm.internal.KProperty2Impl;

public final class SwitchedFactoryC implements kotlin.jvm.functions.Function0 {

  public final int kind;
  public final KProperty2Impl owner;

  public SwitchedFactoryC(KProperty2Impl owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    // kind 0 builds the property's getter; every other value computes its delegate source.
    switch (this.kind) {
      case 0:
        return new KProperty2Impl.Getter(this.owner);
      default:
        return DelegateSource.of(this.owner);
    }
  }
}
