package registry

import app.di2.GlobalContext

/** The global DI container under the name the config holders use. */
object Registry {

    @JvmField
    val instance = GlobalContext.current
}
