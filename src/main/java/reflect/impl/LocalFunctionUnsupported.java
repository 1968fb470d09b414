/*
 * Serves as the declaration container for the cases its error message names: local functions,
 * lambdas, anonymous functions, local variables and typealiases. Callers that reach it get
 * KotlinReflectionInternalError, not an empty answer. It holds no state, and INSTANCE is the
 * shared instance.
 */
package reflect.impl;

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.Collection;

public final class LocalFunctionUnsupported extends KDeclarationContainerImpl {

  /**
   * Singleton container. Every lookup throws KotlinReflectionInternalError except getLocalProperty, which returns
   * null.
   */
  public static final LocalFunctionUnsupported INSTANCE = new LocalFunctionUnsupported();

  @Override
  public final Class getJClass() {
    // Even the Java class is refused, so nothing can reach an underlying class through this
    // container.
    throw new KotlinReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
  }

  @Override
  public final Collection getMembers() {
    throw new KotlinReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
  }

  @Override
  public final Collection getConstructorDescriptors() {
    throw new KotlinReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
  }

  @Override
  public final Collection getProperties(Name name) {
    throw new KotlinReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
  }

  @Override
  public final PropertyDescriptor getLocalProperty(int index) {
    // Returning null, not throwing, means a lookup by index reports that no property exists. The
    // index itself is never read.
    return null;
  }

  @Override
  public final Collection getFunctions(Name name) {
    throw new KotlinReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
  }
}
