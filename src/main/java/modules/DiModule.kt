package modules

import app.di2.DiContainer
import app.di2.GlobalContext
import app.di2.ModuleBuilder
import app.di2.TypeSpec

/** A module: installing it runs its definition on the builder. */
open class DiModule(val definition: (ModuleBuilder) -> Unit) {

    /** What the module's own factories read besides the graph (DiBinder reads AppComponents). */
    @JvmField
    var components: Any? = null

    /** The graph the module's handles draw on: the application's, unless the module heads a graph of its own. */
    @JvmField
    var graph: DiContainer = GlobalContext

    /** A handle on a binding of the module's graph: checked now, resolved on first access. */
    fun lazyInstance(k: TypeSpec): Lazy<Any> = graph.lazyProvider(k)
}
