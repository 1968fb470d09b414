package reflect.impl;

import app.annotations.EmptyAnnotations;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory;

public final class OwnerFactoryB implements kotlin.jvm.functions.Function0 {

  public final int kind;
  public final KPropertyImpl.Setter owner;

  public OwnerFactoryB(KPropertyImpl.Setter owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        KPropertyImpl.Accessor descriptorBase = this.owner;
        PropertySetterDescriptor accessor = descriptorBase.getProperty().getDescriptor().getSetter();
        // Uses the property's own accessor when present, and otherwise builds one from the
        // property with EmptyAnnotations.
        return accessor == null ? DescriptorFactory.createDefaultSetter(descriptorBase.getProperty().getDescriptor(), EmptyAnnotations.INSTANCE, EmptyAnnotations.INSTANCE) : accessor;
      default:
        // The setter's caller; OwnerFactory gives the getter's.
        return this.owner.getCaller();
    }
  }
}
