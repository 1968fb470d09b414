/*
 * Callback interface for visiting members; visitAnnotation returns another MemberVisitor and
 * visitMethod returns a NestedMemberVisitor, so a visit can descend into nested parts.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public interface MemberVisitor {
    void visitEnd();

    void visitField(Name name, ClassId descriptor, Name value);

    void visitEnumConstant(Name name, ClassLiteralValue value);

    MemberVisitor visitAnnotation(ClassId descriptor, Name name);

    void visitConstant(Name name, Object value);

    NestedMemberVisitor visitMethod(Name name);
}
