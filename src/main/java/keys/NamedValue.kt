package keys

// A value known by its name alone, kept as given.
class NamedValue(val name: String)
