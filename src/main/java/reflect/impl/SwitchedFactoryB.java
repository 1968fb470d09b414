package reflect.impl;

import kotlin.reflect.jvm.internal.KProperty1Impl;

public final class SwitchedFactoryB implements kotlin.jvm.functions.Function0 {

  public final int kind;
  public final KProperty1Impl owner;

  public SwitchedFactoryB(KProperty1Impl owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    // kind 0 builds the property's getter; every other value computes its delegate source.
    switch (this.kind) {
      case 0:
        return new KProperty1Impl.Getter(this.owner);
      default:
        return DelegateSource.of(this.owner);
    }
  }
}
