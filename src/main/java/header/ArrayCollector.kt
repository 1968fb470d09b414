package header

import app.metadata.MemberVisitor
import app.metadata.NestedMemberVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import pulse.cpu.UserSessionStore

/**
 * Collects the strings of one header array; at the end mode 0 stores them as the data, mode 1 as
 * the strings of the visitor's [ClassHeaderData].
 */
class ArrayCollector(private val visitor: UserSessionStore, private val mode: Int) : NestedMemberVisitor {
    private val values = ArrayList<String>()

    override fun visitInnerConstant(value: Any?) {
        if (value is String) {
            values.add(value)
        }
    }

    override fun visitEnd() {
        val header = visitor.delegate as ClassHeaderData
        if (mode == 0) header.data = values.toTypedArray() else header.strings = values.toTypedArray()
    }

    override fun visitParameter(descriptor: ClassId?, name: Name?) {}

    override fun visitValue(value: ClassLiteralValue?) {}

    override fun visitNestedAnnotation(descriptor: ClassId?): MemberVisitor? = null
}
