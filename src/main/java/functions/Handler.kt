package functions

/** A handler kept with its metrics (app.registry.Pair2). */
interface Handler
