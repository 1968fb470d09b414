package app.integration

/** The integration's account part, as its component hands it out (app.di.DefinitionFactory(5)). */
class AccountComponent

/** The integration's player part, as its component hands it out (app.di.DefinitionFactory(6)). */
class PlayerComponent
