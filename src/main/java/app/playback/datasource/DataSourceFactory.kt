package app.playback.datasource

import app.transport.DataSourceConfig

/** A player's data-source factory over its [config] (the network layer it loads through). */
class DataSourceFactory(val config: DataSourceConfig)
