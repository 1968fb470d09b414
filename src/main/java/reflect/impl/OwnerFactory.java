package reflect.impl;

import app.annotations.EmptyAnnotations;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory;

public final class OwnerFactory implements kotlin.jvm.functions.Function0 {

  public final int kind;
  public final KPropertyImpl.Getter owner;

  public OwnerFactory(KPropertyImpl.Getter owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        KPropertyImpl.Accessor descriptorBase = this.owner;
        PropertyGetterDescriptor accessor = descriptorBase.getProperty().getDescriptor().getGetter();
        // Uses the property's own accessor when present, and otherwise builds one from the
        // property with EmptyAnnotations.
        return accessor == null ? DescriptorFactory.createDefaultGetter(descriptorBase.getProperty().getDescriptor(), EmptyAnnotations.INSTANCE) : accessor;
      default:
        // The getter's caller; OwnerFactoryB gives the setter's.
        return this.owner.getCaller();
    }
  }
}
