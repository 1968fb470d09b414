/*
 * Shared singleton for an annotation set with nothing in it: it reports empty, yields an empty
 * iterator, finds nothing and prints as EMPTY, so callers can use it wherever an Annotations value
 * is required.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

object EmptyAnnotations : Annotations {

    override fun isEmpty(): Boolean = true
    override fun iterator(): MutableIterator<AnnotationDescriptor> = java.util.Collections.emptyIterator()

    override fun hasAnnotation(fqName: FqName): Boolean =
        Annotations.DefaultImpls.hasAnnotation(this, fqName)

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = null

    override fun toString(): String = "EMPTY"
}
