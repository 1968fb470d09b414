package app.logging

/** The request logger the crash reporter is given (app.di.DefinitionFactory(3)). */
class RequestLogger
