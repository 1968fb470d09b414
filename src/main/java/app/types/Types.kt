package app.types

import app.di2.TypeSpec

/** The DI key helper under the name the di4 modules use; see types.TypeKeys. */
object Types {

    @JvmStatic
    fun createClassRef(c: Class<*>): TypeSpec = types.TypeKeys.of(c)
}
