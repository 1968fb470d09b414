package app.datasource

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import java.io.IOException

/**
 * An HTTP source that failed on its own side rather than on the network's; the error mapping
 * (ComposeUtils.mapNetworkException) tells it apart from other HTTP source failures.
 */
class SourceFailureException(cause: IOException, dataSpec: DataSpec) :
    HttpDataSource.HttpDataSourceException(cause, dataSpec, PlaybackException.ERROR_CODE_IO_UNSPECIFIED, TYPE_OPEN)
