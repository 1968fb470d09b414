package support

import app.di2.TypeSpec

/** The DI key helper under the name the player screens use; see types.TypeKeys. */
object TypeKeys {

    @JvmStatic
    fun keyOf(c: Class<*>): TypeSpec = types.TypeKeys.of(c)
}
