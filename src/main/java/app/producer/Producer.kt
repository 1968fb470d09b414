package app.producer

/** A value made on demand (DerivedValueSupplier's derived artist values, DatabaseHelper's upgrade steps). */
interface Producer<out T> : () -> T
