package app.track.fetch

import androidx.media3.datasource.DataSource

/** The upstream a retrying data source opens its sources from. */
typealias DataSourceSpec = DataSource.Factory
