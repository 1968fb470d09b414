package reflect.impl;

/**
 * Implementers expose their descriptor through this single accessor.
 */
public interface DescriptorOwner {
  kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor getDescriptor();
}
