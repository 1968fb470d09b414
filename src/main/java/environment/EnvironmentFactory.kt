package environment

import android.content.Context

/** What the UI is shown in, as its composition local ([locals.AppLocals.LocalEnvironment]) hands it on. */
interface Environment

/** The environment of a running app: the Context it was built from. */
class ContextEnvironment(@JvmField val context: Context) : Environment

/** Builds the environment of a running app from its Context. */
object EnvironmentFactory {
    @JvmStatic
    fun create(context: Context): Environment = ContextEnvironment(context)
}
