package app.transport

import app.config.Metadata

/** A data source's settings: the network layer it loads through. */
class DataSourceConfig {
    @JvmField
    var networkLayer: Metadata? = null
}
