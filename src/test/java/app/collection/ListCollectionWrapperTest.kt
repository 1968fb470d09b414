/*
 * Shows that a list wrapper built with a Kotlin type returns that same type instance when asked
 * for its type against the built-ins module, even though the wrapped list is empty.
 */
package app.collection

import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import kotlin.reflect.jvm.internal.impl.types.Variance
import org.junit.Assert.assertSame
import org.junit.Test

class ListCollectionWrapperTest {

    @Test
    fun typedListGivesItsHandlerAsTypeForAnyModule() {
        val builtIns = DefaultBuiltIns()
        val intArray = builtIns.getArrayType(Variance.INVARIANT, builtIns.intType)
        val wrapper = ListCollectionWrapper(emptyList<Any>(), intArray)

        assertSame(intArray, wrapper.getType(builtIns.builtInsModule))
    }
}
