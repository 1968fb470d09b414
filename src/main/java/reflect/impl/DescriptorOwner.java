package reflect.impl;

/**
 * Implementers expose their Oc.h descriptor through this single accessor.
 */
public interface DescriptorOwner {
  Oc.h getDescriptor();
}
