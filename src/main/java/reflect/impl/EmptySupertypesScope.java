/*
 * Member scope for a class descriptor that declares no functions of its own. The storage manager
 * and descriptor go unchanged to the GivenFunctionsMemberScope constructor.
 */
package reflect.impl;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

import java.util.List;

import kotlin.collections.EmptyList;

public final class EmptySupertypesScope extends GivenFunctionsMemberScope {

  @Override
  public final List computeDeclaredFunctions() {
    // Always returns the same empty list, for every instance.
    return EmptyList.INSTANCE;
  }

  public EmptySupertypesScope(final StorageManager lockManager, final ClassDescriptor descriptor) {
    super(lockManager, descriptor);
  }
}
