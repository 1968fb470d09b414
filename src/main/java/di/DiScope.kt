package di

/** The module builder, under the name RadioDiModule is invoked with. */
typealias DiScope = app.di2.ModuleBuilder
