package descriptors

/** What app.metadata.NamedWrapper names: a descriptor it prints; nothing else is read from it. */
interface Descriptor
