package M7

import app.di2.GlobalContext

/** The global DI container under its short name: c is GlobalContext's lookup. */
object c_2 {

    @JvmField
    val c = GlobalContext.current
}
