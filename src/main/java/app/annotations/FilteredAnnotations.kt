/*
 * Wraps another annotation set and hides every annotation whose name the filter rejects. Lookups
 * test the name against the filter first and consult the delegate only when it passes.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

class FilteredAnnotations(
    private val delegate: Annotations,
    private val filterFunction: Function1<FqName, Boolean>
) : Annotations {

    override fun isEmpty(): Boolean {
        // An empty Collection delegate skips the scan. Otherwise the scan stops at the first
        // accepted name.
        if (delegate is Collection<*> && delegate.isEmpty()) return true

        for (a in delegate) {
            val fqName = (a as AnnotationDescriptor).fqName
            if (fqName != null && invoke(fqName)) return false
        }
        return true
    }

    override fun iterator(): MutableIterator<AnnotationDescriptor> {
        val list = ArrayList<AnnotationDescriptor>()
        for (a1 in delegate) {
            val a = a1 as AnnotationDescriptor
            val fqName = a.fqName
            // Descriptors with a null name are dropped. A filter accepting only X over a delegate
            // holding X and Y yields just X, in a new list built on each call.
            if (fqName != null && invoke(fqName)) list.add(a)
        }
        return list.iterator()
    }

    override fun hasAnnotation(fqName: FqName): Boolean =
        invoke(fqName) && delegate.hasAnnotation(fqName)

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? =
        if (invoke(fqName)) delegate.findAnnotation(fqName) else null

    private inline fun invoke(fqName: FqName): Boolean = filterFunction.invoke(fqName)
}
