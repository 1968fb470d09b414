/*
 * Identifies a JVM member by its class internal name, member name, parameter string and return
 * string. jvmSignature joins them as class.name(params)return. For example, "a/B", "f", "I" and
 * "V" give "a/B.f(I)V". equals and hashCode compare the four parts and leave out jvmSignature,
 * which is built from them.
 */
package signature

import kotlin.reflect.jvm.internal.impl.name.Name as MemberName

class NameAndSignature(
    private val classInternalName: String,
    val name: MemberName,
    private val parameters: String,
    private val returnType: String,
) {
    val jvmSignature = "$classInternalName.$name($parameters)$returnType"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes, not using is, means an instance of a subclass never equals a
        // base instance.
        if (other == null || this::class != other::class) return false

        other as NameAndSignature

        if (classInternalName != other.classInternalName) return false
        if (name != other.name) return false
        if (parameters != other.parameters) return false
        if (returnType != other.returnType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = classInternalName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + returnType.hashCode()
        return result
    }

    override fun toString(): String {
        return "NameAndSignature(" +
                "classInternalName=$classInternalName, " +
                "name=$name, " +
                "parameters=$parameters, " +
                "returnType=$returnType" +
                ")"
    }
}
