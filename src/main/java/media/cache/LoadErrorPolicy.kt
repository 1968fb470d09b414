package media.cache

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy

/** The track sources' load-error policy: the default retries. */
@UnstableApi
class LoadErrorPolicy : DefaultLoadErrorHandlingPolicy()
