package sources

/** A reference to where a declaration comes from (app.metadata.NamedWrapper is one); it has no members. */
interface SourceRef

/** The context a [SourceRef] is made in; NamedWrapper takes it and keeps nothing of it. */
interface SourceContext
