package app.annotations

import builtins.TypeUtilsImpl
import names.FqName
import sources.SourceElement
import app.refiner.KotlinType

class BuiltInAnnotationDescriptor(
    builtIns_: TypeUtilsImpl,
    override val fqName: FqName,
    override val allValueArguments: Map<Name, ConstantValue<*>>
) : AnnotationDescriptor {

    private val builtIns = builtIns_

    /**
     * The type is resolved on first use. With PUBLICATION, racing threads may each compute it, but
     * only one value is kept.
     */
    override val type: KotlinType by lazy(LazyThreadSafetyMode.PUBLICATION) {
        builtIns.getBuiltInType(fqName)
    }

    override val source: SourceElement
        get() = SourceElement.NO_SOURCE
}
