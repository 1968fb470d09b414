package app.annotations

import names.FqName

/**
 * Shared instance with no annotations. findAnnotation always returns null and toString prints
 * EMPTY.
 */
object EmptyAnnotations : Annotations {

    override fun isEmpty(): Boolean = true
    override fun iterator(): Iterator<AnnotationDescriptor> = emptyList<AnnotationDescriptor>().iterator()

    override fun hasAnnotation(fqName: FqName): Boolean =
        super.hasAnnotation(fqName)

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = null

    override fun toString(): String = "EMPTY"
}
