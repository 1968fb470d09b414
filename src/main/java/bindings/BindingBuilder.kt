package bindings

/** The module builder's binding builder, under the typed name RadioDiModule casts it to. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias BindingBuilder<T> = app.di2.BindingBuilder
