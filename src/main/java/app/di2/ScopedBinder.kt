package app.di2

class ScopedBinder(
    val di: BindingScope,
    val resolving: LinkedHashSet<TypeSpec>?,
) {

    fun <T> resolve(k: TypeSpec): T = di.resolve(k, this, resolving)

    /**
     * This fails at once if k is unbound. The instance itself is resolved on first access.
     */
    fun <T> lazy(k: TypeSpec): Lazy<T> {
        di.checkBound(k)
        return kotlin.lazy { resolve<T>(k) }
    }
}
