package functions

/** A function of one argument (Function1) under the name the factories and comparators use. */
interface ActionFunction<in P, out R> : (P) -> R
