/*
 * Fetches the available radio list from RadioApi and turns it into a LoadResult. On success each
 * backend entry becomes an FmRadioStream or is dropped. Each error variant becomes a LoadFailure
 * or a mapped network failure. The API service is created lazily on the first load and then
 * reused.
 */
package fmradio

import android.graphics.Color
import android.net.Uri
import app.di.providers.LazyServiceProvider
import app.network2.NetworkModule
import app.visitor.BackendError
import app.visitor.HttpError
import app.visitor.NetworkError
import app.visitor.Ok
import calls.ProgressTracker
import loading.LoadFailure
import loading.LoadResult
import loading.LoadSuccess
import logging.Logger2
import mapping.ResultMapper
import radio.RadioApi

class FmRadioStreamLoader(networkModule: NetworkModule) {
    /**
     * The provider builds the service from the network module on first access, and loadStreams
     * casts the result to RadioApi.
     */
    private val repository = lazy(LazyServiceProvider(networkModule, 8))

    suspend fun loadStreams(): LoadResult {
        val result = ProgressTracker.await((repository.value as RadioApi).getAvailableRadioList())

        return when (result) {
            is Ok -> LoadSuccess((result.dto as List<radio.RadioStream>).mapNotNull {
                // Entries without an id, a title or an image URL are skipped, so one bad entry
                // does not fail the whole list.
                val radioId = it.radioId ?: return@mapNotNull null
                val streamUri: Uri = Uri.parse(it.streamUrl) ?: return@mapNotNull null
                val title = it.title ?: return@mapNotNull null
                // A missing flag counts as false.
                val isAvailable = it.available ?: false
                val isActive = it.active ?: false
                val showRecognition = it.showRecognition ?: false
                val imageUrl = it.imageUrl ?: return@mapNotNull null
                // When there is no full image, the plain image URL is reused.
                val fullImageUrl = it.fullImageUrl ?: it.imageUrl
                val colorString = it.color
                val imageColor: Int? = if (colorString != null) {
                    // A colour string that Color.parseColor rejects is logged and becomes null, so
                    // the station is still kept, just without a colour.
                    try {
                        Color.parseColor(colorString)
                    } catch (e: IllegalArgumentException) {
                        Logger2.log(6, null, "failed to parse color $colorString", e)
                        null
                    } catch (e: IndexOutOfBoundsException) {
                        Logger2.log(6, null, "failed to parse color $colorString", e)
                        null
                    }
                } else {
                    null
                }
                // Empty optional strings become null, so the stream holds either a real value or
                // null.
                val videoUrl = it.videoCoverUri?.takeIf { it.isNotEmpty() }
                val officialSiteUrl = it.officialSiteUrl?.takeIf { it.isNotEmpty() }
                val techName = it.techName?.takeIf { it.isNotEmpty() }
                FmRadioStream(
                    radioId, title, streamUri, imageUrl, fullImageUrl, imageColor, isAvailable, videoUrl, isActive,
                    showRecognition, officialSiteUrl, techName, it.holdingTitle?.takeIf { it.isNotEmpty() }
                )
            })

            is BackendError -> {
                val errorInfo = result.errorInfo
                // A missing backend message or type becomes an empty string in the failure.
                LoadFailure(errorInfo.message ?: "", errorInfo.type ?: "", result.code, result.url)
            }

            is HttpError -> LoadFailure(result.code, result.errorMessage, result.url)

            is NetworkError -> ResultMapper.fromNetworkError(result)
        }
    }
}
