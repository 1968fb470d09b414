package provider

/** Holds the source its values are read from. */
interface SourceHolder {
    val source: Any?
}
