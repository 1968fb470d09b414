/*
 * Holds a session start reply read by Gson: session id, batch id and item list, all marked
 * required, plus an optional pumpkin flag. Equality compares all four fields, and the hash folds
 * them in the same order with multiplier 31.
 */
package com.yandex.music.shared.radio.data.network.rotor.dto

import com.google.gson.annotations.SerializedName
import validation.RequiredField
import videoclip.VideoClipSequenceItem

internal class VideoClipSessionStartResponseDto {

    @RequiredField
    @SerializedName("sessionId")
    private var sessionId: String? = null

    @RequiredField
    @SerializedName("batchId")
    private var batchId: String? = null

    @RequiredField
    @SerializedName("list")
    private var list: List<VideoClipSequenceItem>? = null

    @SerializedName("pumpkin")
    private var pumpkin: Boolean? = null

    override fun toString(): String = "VideoClipSessionStartResponseDto(sessionId=$sessionId, batchId=$batchId, " +
        "list=$list, pumpkin=$pumpkin)"

    /**
     * The list is compared with List.equals, so two responses match only if each item's equals
     * agrees.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoClipSessionStartResponseDto) return false

        if (sessionId != other.sessionId) return false
        if (batchId != other.batchId) return false
        if (list != other.list) return false
        if (pumpkin != other.pumpkin) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0 through Kotlin's nullable hashCode extension. For example,
        // with only sessionId null the hash starts at 0 and the next step is 31 * 0 +
        // batchId.hashCode().
        var hash = sessionId.hashCode()
        hash = 31 * hash + batchId.hashCode()
        hash = 31 * hash + list.hashCode()
        hash = 31 * hash + pumpkin.hashCode()
        return hash
    }
}
