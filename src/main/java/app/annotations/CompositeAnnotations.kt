/*
 * Presents annotations from one of three sources chosen at construction: a plain descriptor list,
 * an ordered list of other Annotations sets, or a single name that matches on its own. Each method
 * switches on kind and casts source without checks, so the stored object must fit the kind.
 */
package app.annotations

import descriptors.MatchedAnnotationDescriptor
import java.util.Collections
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

class CompositeAnnotations : Annotations {

    // 0: list of annotation descriptors, 1: list of delegate annotations, 2: a single fqName to match
    private val kind: Int
    private val source: Any

    /**
     * The list is stored as given for any kind. For kind 0 it must hold descriptors and for kind 1
     * Annotations, or reading its elements fails with ClassCastException.
     */
    constructor(kind: Int, delegates: List<*>) {
        this.kind = kind
        this.source = delegates
    }

    constructor(delegates: Array<out Annotations>) {
        kind = 1
        source = delegates.toList()
    }

    constructor(fqNameToMatch: FqName) {
        kind = 2
        source = fqNameToMatch
    }

    /**
     * Kind 2 reports non-empty even though its iterator yields nothing, because it only answers
     * lookups.
     */
    override fun isEmpty(): Boolean = when (kind) {
        0 -> (source as List<*>).isEmpty()
        1 -> @Suppress("UNCHECKED_CAST") (source as List<Annotations>).all { it.isEmpty() }
        else -> false
    }

    /**
     * Kind 0 hands out a read-only view, so remove throws. Kind 1 copies into a new list on every
     * call.
     */
    override fun iterator(): MutableIterator<AnnotationDescriptor> = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            Collections.unmodifiableList(source as List<AnnotationDescriptor>).iterator()
        }

        // Delegates are walked in order, and duplicates across delegates are all kept.
        1 -> {
            @Suppress("UNCHECKED_CAST")
            (source as List<Annotations>).flatMapTo(ArrayList()) { it }.iterator()
        }

        else -> Collections.emptyIterator()
    }

    override fun hasAnnotation(fqName: FqName): Boolean {
        return when (kind) {
            0 -> Annotations.DefaultImpls.hasAnnotation(this, fqName)
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val delegates = source as List<Annotations>
                // The sequence stops at the first delegate that reports the name.
                delegates.asSequence().any { it.hasAnnotation(fqName) }
            }

            else -> Annotations.DefaultImpls.hasAnnotation(this, fqName)
        }
    }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        // Kind 2 returns the shared MatchedAnnotationDescriptor for an equal name, and null for
        // any other name.
        return when (kind) {
            0 -> Annotations.DefaultImpls.findAnnotation(this, fqName)

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val delegates = source as List<Annotations>
                // With delegates A holding x and B holding x and y, findAnnotation(x) yields A's
                // x, and B is never asked.
                delegates.asSequence().mapNotNull { annotations ->
                    annotations.findAnnotation(fqName)
                }.firstOrNull()
            }

            else -> if (fqName == this.source) MatchedAnnotationDescriptor else null
        }
    }

    override fun toString(): String {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (source as List<AnnotationDescriptor>).toString()
            }

            else -> super.toString()
        }
    }
}
