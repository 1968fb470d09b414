package app.di

/** The binder the module factories get, under the name ModuleAction casts it to. */
typealias BindingScope = app.di2.ScopedBinder
