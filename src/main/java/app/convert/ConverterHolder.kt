package app.convert

import java.lang.reflect.Type

/** Holds the converter that turns a value of a given type into its stored form. */
class ConverterHolder(val converter: (Type, Any) -> Any?)
