package app.navigation

import android.os.Bundle

/** Describes a screen: the class that shows it and the bundle built from its arguments. */
interface ScreenSpec<A> {
    fun getContentClass(): Class<*>

    fun createBundle(args: A): Bundle
}
