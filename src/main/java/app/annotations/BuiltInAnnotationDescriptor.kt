/*
 * Describes an annotation of a built-in class, named by its fully qualified name, with fixed
 * argument values and no source element. The class type is looked up from the built-ins only when
 * getType is first called, and then reused.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class BuiltInAnnotationDescriptor(
    builtIns_: KotlinBuiltIns,
    private val fqName: FqName,
    private val allValueArguments: Map<Name, ConstantValue<*>>
) : AnnotationDescriptor {

    private val builtIns = builtIns_

    /**
     * PUBLICATION lets several threads run the lookup at once, and only the first finished result
     * is kept.
     */
    private val type: Lazy<KotlinType> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        builtIns.getBuiltInClassByFqName(fqName).defaultType
    }

    override fun getFqName(): FqName = fqName
    override fun getAllValueArguments(): Map<Name, ConstantValue<*>> = allValueArguments
    override fun getType(): KotlinType = type.value

    override fun getSource(): SourceElement = SourceElement.NO_SOURCE
}
