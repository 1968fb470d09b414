package app.executor

/** A command's outcome when there was nothing to change. */
object EmptyResult
