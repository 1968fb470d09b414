/*
 * Acts as a no-argument function that builds a DataSourceFactory from a default DataSourceConfig.
 */
package app.playback3

import app.transport.DataSourceConfig
import app.playback.datasource.DataSourceFactory

object DefaultPlayerFactory : () -> DataSourceFactory {

    override fun invoke(): DataSourceFactory {
        return DataSourceFactory(config = DataSourceConfig())
    }
}
