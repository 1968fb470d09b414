/*
 * Second visitor level, returned by MemberVisitor.visitMethod; visitNestedAnnotation hands back a
 * MemberVisitor, letting a visit alternate between the two types.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public interface NestedMemberVisitor {
    void visitEnd();

    void visitParameter(ClassId descriptor, Name name);

    void visitValue(ClassLiteralValue value);

    MemberVisitor visitNestedAnnotation(ClassId descriptor);

    void visitInnerConstant(Object value);
}
