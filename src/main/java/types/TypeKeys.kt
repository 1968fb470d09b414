package types

import app.di2.TypeSpec

/**
 * Makes the DI key of a class, as ComposeHelpers.createClassRef does: a generic class is refused,
 * because its erased arguments could not tell bindings apart.
 */
object TypeKeys {

    @JvmStatic
    fun of(c: Class<*>): TypeSpec {
        require(c.typeParameters.isEmpty())
        return TypeSpec(c)
    }

    /** [of] under the name the DI modules call it by. */
    @JvmStatic
    fun createClassRef(c: Class<*>): TypeSpec = of(c)
}
