package functions

/** A function of no arguments (Function0) that lazy values and factories are built from. */
interface Producer : () -> Any?
