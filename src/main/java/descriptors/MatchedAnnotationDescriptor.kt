/*
 * A stateless singleton AnnotationDescriptor: each overridden accessor (type, name, value
 * arguments, source) routes to fail, which throws IllegalStateException through error, so only
 * toString ever returns.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * What CompositeAnnotations in its single-name mode finds: only its presence matters, so every
 * member but toString fails.
 */
object MatchedAnnotationDescriptor : AnnotationDescriptor {
    /**
     * Returning Nothing lets every override below use fail() as its body, whatever type it
     * declares.
     */
    private fun fail(): Nothing = error("No methods should be called on this descriptor. Only its presence matters")

    override fun getType(): KotlinType = fail()
    override fun getFqName(): FqName = fail()
    override fun getAllValueArguments(): Map<Name, ConstantValue<*>> = fail()
    override fun getSource(): SourceElement = fail()
    override fun toString() = "[EnhancedType]"
}
