package reflect

import app.di2.TypeSpec

/** The DI key helper under the name the config holders use; see types.TypeKeys. */
object TypeRefs {

    @JvmStatic
    fun of(c: Class<*>): TypeSpec = types.TypeKeys.of(c)
}
