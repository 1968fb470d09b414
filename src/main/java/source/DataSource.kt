package source

/** The source a fetch call reads from. */
interface DataSource
