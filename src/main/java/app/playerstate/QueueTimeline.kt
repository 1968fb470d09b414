/*
 * Presents a queue of playables to media3 as a Timeline in which window i and period i both stand
 * for playable i. The media items are built once, when the timeline is made, by mapping
 * data.playables, so both lists share one length and index, and every lookup below reads them by
 * that index.
 */
package app.playerstate

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Timeline
import app.timeline.TimelineData
import fmradio.FmRadioPlayable

/**
 * The session's queue as a media3 timeline: one window (and period) per playable, of unknown
 * duration; the current item carries the cover and the heart rating.
 */
class QueueTimeline(val data: TimelineData) : Timeline() {
    /**
     * Only FM radio playables get a title; any other playable's item keeps a null title.
     */
    val mediaItems: List<MediaItem> = data.playables.mapIndexed { index, playable ->
        val metadata = MediaMetadata.Builder()
            .setTitle((playable as? FmRadioPlayable)?.fmRadioStream?.title)
        // Only the item at data.currentIndex gets artwork and a rating; if that index is outside
        // the list, no item gets them.
        if (index == data.currentIndex) {
            metadata.setArtworkUri(data.metadata?.artworkUrl?.let(Uri::parse))
            metadata.setUserRating(data.rating?.heartRating)
        }
        MediaItem.Builder().setMediaId(playable.id).setMediaMetadata(metadata.build()).build()
    }

    override fun getWindowCount(): Int = mediaItems.size

    /**
     * Each window has unset times and duration, is neither seekable nor dynamic, and covers
     * exactly its own period.
     */
    override fun getWindow(windowIndex: Int, window: Window, defaultPositionProjectionUs: Long): Window =
        window.set(data.playables[windowIndex], mediaItems[windowIndex], null, C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET,
            false, false, null, 0L, C.TIME_UNSET, windowIndex, windowIndex, 0L)

    override fun getPeriodCount(): Int = mediaItems.size

    override fun getPeriod(periodIndex: Int, period: Period, setIds: Boolean): Period =
        period.set(data.playables[periodIndex], data.playables[periodIndex], periodIndex, C.TIME_UNSET, 0L)

    /**
     * Period uids are the playables themselves, so this matches by their equals; an unknown uid
     * gives -1.
     */
    override fun getIndexOfPeriod(uid: Any): Int = data.playables.indexOf(uid)

    override fun getUidOfPeriod(periodIndex: Int): Any = data.playables[periodIndex]

    companion object {
        /**
         * No playables, so zero windows and periods.
         */
        @JvmField
        val EMPTY = QueueTimeline(TimelineData(emptyList(), 0, null, null, null, null))
    }
}
