package app.metadata;

import symbols.SymbolId;
import symbols.SymbolName;

import values.LiteralValue;

/**
 * visitNestedAnnotation returns a MemberVisitor, so annotations can nest through both interfaces.
 */
public interface NestedMemberVisitor {
    void visitEnd();

    void visitParameter(SymbolId descriptor, SymbolName name);

    void visitValue(LiteralValue value);

    MemberVisitor visitNestedAnnotation(SymbolId descriptor);

    void visitInnerConstant(Object value);
}
