package schema

/** A column of a table: its name and SQL type. */
class ColumnSpec(@JvmField val name: String, @JvmField val type: String)
