package metadata

/** Holds a keyboard [controller] for the text input service. */
class Metadata(@JvmField val controller: Any?)
