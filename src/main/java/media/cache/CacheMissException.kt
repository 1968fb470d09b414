package media.cache

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource

/** A read that was to be served from the cache found nothing there for [dataSpec]. */
class CacheMissException(dataSpec: DataSpec) :
    HttpDataSource.HttpDataSourceException(dataSpec, PlaybackException.ERROR_CODE_IO_UNSPECIFIED, TYPE_OPEN)
