package modules

import app.di2.GlobalContext
import app.di2.ModuleBuilder
import app.di2.TypeSpec

/** A module: installing it runs its definition on the builder. */
open class DiModule(val definition: (ModuleBuilder) -> Unit) {

    /** What the module's own factories read besides the graph (DiBinder reads AppComponents). */
    @JvmField
    var components: Any? = null

    /** A handle on a binding of the application graph: checked now, resolved on first access. */
    fun lazyInstance(k: TypeSpec): Lazy<Any> = GlobalContext.lazyProvider(k)
}
