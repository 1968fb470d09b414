// Stand-in for dagger's InstanceFactory (its instance a), as app.playaudio.ValueHolder's registry
// factory (kind 5) reads the application context from it.
package A0

class b_2(@JvmField val a: Any?) : javax.inject.Provider<Any?> {
    override fun get(): Any? = a
}
