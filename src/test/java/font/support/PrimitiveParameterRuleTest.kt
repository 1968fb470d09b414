/*
 * Checks TypefaceProvider.hasPrimitiveParameterMismatch on Kotlin reflection descriptors by
 * comparing a Kotlin collection's remove of Int with ArrayList's remove and removeAt. The
 * file-wide suppression lets the test reach internal reflection types such as KClassImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package font.support

import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A Java override and its Kotlin counterpart: do their parameters agree on being primitive? */
class PrimitiveParameterRuleTest {

    /**
     * Overriding Collection.remove keeps the JVM signature remove(Object), so this Int parameter
     * is boxed.
     */
    abstract class IntBag : java.util.AbstractCollection<Int>() {
        override fun remove(element: Int): Boolean = false
    }

    /**
     * single() fails the test if the name resolves to no function or to several overloads.
     */
    private fun function(type: KClass<*>, name: String): FunctionDescriptor =
        (type as KClassImpl<*>).descriptor.unsubstitutedMemberScope
            .getContributedFunctions(Name.identifier(name), NoLookupLocation.FROM_REFLECTION).single()

    @Test
    fun aCollectionsRemoveOfIntIsBoxedSoOnlyAPrimitiveJavaParameterMismatches() {
        val kotlinRemove = function(IntBag::class, "remove")
        val javaRemove = function(java.util.ArrayList::class, "remove")
        val javaRemoveAt = function(java.util.ArrayList::class, "removeAt")
        assertFalse(TypefaceProvider.hasPrimitiveParameterMismatch(kotlinRemove, javaRemove))
        assertTrue(TypefaceProvider.hasPrimitiveParameterMismatch(kotlinRemove, javaRemoveAt))
        // Swapping the arguments flips the answer, so the check is one-directional.
        assertFalse(TypefaceProvider.hasPrimitiveParameterMismatch(javaRemoveAt, kotlinRemove))
    }
}
