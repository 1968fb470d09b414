/*
 * Resolves a TypeSpec by finding its Binding in the subclass's bindings map and asking that
 * Binding to provide an instance through a ScopedBinder. When trackCycles is on, each get starts a
 * fresh resolving set, and every nested resolve made through that binder shares it. A scope built
 * from a ScopeConfig (kind 0) also keeps one lazily made binder for untracked lookups. A scope
 * built from a name (kind 1) sets no binder and prints as its name.
 */
package app.di2

import Oc.g0_2
import kotlin.reflect.KClass
import scopes.ScopeConfig

abstract class BindingScope {

    abstract fun dispose()

    abstract fun start()

    val kind: Int

    var trackCycles: Boolean

    abstract val bindings: Map<TypeSpec, Binding>

    constructor(config: ScopeConfig) {
        kind = 0
        trackCycles = config.strict
        binder = lazy { ScopedBinder(this, if (trackCycles) LinkedHashSet() else null) }
    }

    constructor(scopeName: String, borrow: Boolean) {
        kind = 1
        name = scopeName
        trackCycles = borrow
    }

    var binder: Lazy<ScopedBinder>? = null
    var name: String? = null

    /**
     * With tracking on, each call gets a new binder around its own set. With tracking off, the
     * shared lazy binder is reused for every call.
     */
    open fun <T> get(k: TypeSpec): T {
        val resolving = if (trackCycles) LinkedHashSet<TypeSpec>() else null
        val executable = resolving?.let { ScopedBinder(this, it) }
            ?: binder!!.value
        return resolve(k, executable, resolving)
    }

    open fun checkBound(k: TypeSpec) {
        if (!bindings.containsKey(k)) {
            error("No binding for $k found")
        }
    }

    open fun <T> resolve(k: TypeSpec, binder: ScopedBinder, resolving: LinkedHashSet<TypeSpec>?): T {
        if (resolving != null) {
            // Example: A's factory resolves B and B's factory resolves A. A is still in the set,
            // so the check fails and reports the chain [A, B].
            check(!resolving.contains(k)) { "Cyclic dep for $k - $resolving" }
            resolving.add(k)
        }
        val instance = bindings[k]?.provide(binder) ?: error("No binding for $k found.")

        // Removing k once it is built lets a sibling binding depend on the same type without a
        // false cycle report.
        resolving?.remove(k)

        @Suppress("UNCHECKED_CAST")
        return instance as T
    }

    fun resolve(k: KClass<*>, binder: ScopedBinder, resolving: LinkedHashSet<TypeSpec>?): Any? =
        resolve(TypeSpec(k.java), binder, resolving)

    fun get(k: TypeSpec, binder: ScopedBinder, resolving: LinkedHashSet<TypeSpec>?): Any? =
        resolve(k, binder, resolving)

    open fun unwrap(): BindingScope = this

    open fun displayName(): String = name as String

    // Difference of the two ranks, or null when either is unranked or both rank the same.
    open fun compareVisibility(visibility: BindingScope): Int? {
        val ranks = g0_2.a
        return when {
            this === visibility -> 0
            else -> {
                val aRank = ranks[this] as Int?
                val bRank = ranks[visibility] as Int?
                if (aRank != null && bRank != null && aRank != bRank) aRank - bRank else null
            }
        }
    }

    override fun toString(): String = when (kind) {
        1 -> displayName()
        else -> super.toString()
    }
}
