package app.functions

/** A one-argument function over any values, as the module bodies and event describers take it. */
typealias ActionFunction = (Any?) -> Any?
