package app.binding

/** The DI container's binding builder, under the typed name DatabaseModule casts to. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias BindingBuilder<T> = app.di2.BindingBuilder
