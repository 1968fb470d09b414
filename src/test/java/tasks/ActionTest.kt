/*
 * Builds the raw erasure of kotlin.Enum's type parameter through Action and checks that it comes
 * out as Enum<*>. The attributes carry an upper-bound eraser as resolver, and a proxy
 * JavaClassifierType reports itself as raw.
 */
package tasks

import app.media4.Attributes
import java.lang.reflect.Proxy
import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.ErasureProjectionComputer
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeParameterErasureOptions
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import org.junit.Assert.assertEquals
import org.junit.Test

class ActionTest {
    /**
     * The proxy answers isRaw with true and every other method with null, so the type counts as
     * raw.
     */
    private val rawType = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(JavaClassifierType::class.java)) { _, method, _ ->
        if (method.name == "isRaw") true else null
    } as JavaClassifierType

    @Test
    fun aSelfBoundParameterErasesToItsBoundWithAStarArgument() {
        val builtIns = DefaultBuiltIns()
        val enum = builtIns.getBuiltInClassByFqName(FqName("kotlin.Enum"))
        val enumParameter = enum.declaredTypeParameters[0]
        // The eraser, with both erasure options false, must be set as the resolver before Action
        // runs.
        val attributes = Attributes(null).apply {
            resolver = TypeParameterUpperBoundEraser(ErasureProjectionComputer(), TypeParameterErasureOptions(false, false))
        }
        val options = JavaTypeAttributes(TypeUsage.COMMON, JavaTypeFlexibility.INFLEXIBLE, false, false, null, null)
        // Action gets the attributes, Enum's type parameter, the options, String's type
        // constructor and the raw type, and yields a KotlinType.
        val raw = Action(attributes, enumParameter, options, builtIns.string.typeConstructor, rawType).invoke() as KotlinType
        // E : Enum<E> refers to itself, so its erased bound projects the argument as a star.
        assertEquals(enum.typeConstructor, raw.constructor)
        assertEquals("Enum<*>", raw.toString())
    }
}
