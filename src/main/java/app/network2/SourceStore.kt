package app.network2

/**
 * The services a network module is given, each under the type it serves; LazyServiceProvider
 * looks them up and gets null for a type nobody gave.
 */
class SourceStore(private val services: Map<Class<*>, Any> = emptyMap()) {

    fun lookup(type: Class<*>): Any? = services[type]?.let { type.cast(it) }
}
