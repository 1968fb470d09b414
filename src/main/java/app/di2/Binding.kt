package app.di2

/** What a type is bound to: [provide] gives the instance, resolving its needs through the binder. */
abstract class Binding {
    abstract fun provide(binder: ScopedBinder): Any?
}
