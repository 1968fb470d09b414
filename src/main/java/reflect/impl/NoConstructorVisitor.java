/*
 * Visitor that keeps CreateKCallableVisitor's handling for every descriptor kind except
 * constructors. A constructor descriptor makes it throw IllegalStateException, with the descriptor
 * in the message.
 */
package reflect.impl;

import kotlin.reflect.jvm.internal.CreateKCallableVisitor;
import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.Unit;

public final class NoConstructorVisitor extends CreateKCallableVisitor {

  public NoConstructorVisitor(KDeclarationContainerImpl container) {
    super(container);
  }

  @Override
  public final KCallableImpl visitConstructorDescriptor(ConstructorDescriptor descriptor, Unit data) {
    Unit unit = data;
    // The data argument is unused; the exception is thrown before any callable is built.
    throw new IllegalStateException("No constructors should appear here: " + descriptor);
  }
}
