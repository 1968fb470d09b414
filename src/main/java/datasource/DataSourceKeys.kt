package datasource

/** The traverse key under which a node that brings children into view is found among ancestors. */
object DataSourceKeys {
    val Key: Any = DataSourceKeys
}
