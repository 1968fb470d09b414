package app.metadata;

import symbols.SymbolId;
import symbols.SymbolName;

import values.LiteralValue;

/**
 * visitAnnotation and visitMethod return nested visitors, and visitEnd closes this one.
 */
public interface MemberVisitor {
    void visitEnd();

    void visitField(SymbolName name, SymbolId descriptor, SymbolName value);

    void visitEnumConstant(SymbolName name, LiteralValue value);

    MemberVisitor visitAnnotation(SymbolId descriptor, SymbolName name);

    void visitConstant(SymbolName name, Object value);

    NestedMemberVisitor visitMethod(SymbolName name);
}
