package app.network2

/** The integration's lazy context, as its component hands it out (app.di.DefinitionFactory(8)). */
class Placeholder
