/*
 * Holds a batch id, a list of clip sequence items and an optional pumpkin flag read by Gson, with
 * value equality over all three fields.
 */
package com.yandex.music.shared.radio.data.network.rotor.dto

import com.google.gson.annotations.SerializedName
import videoclip.VideoClipSequenceItem

internal class VideoClipSessionResponseDto {

    @SerializedName("batchId")
    private var batchId: String? = null

    @SerializedName("list")
    private var list: List<VideoClipSequenceItem>? = null

    @SerializedName("pumpkin")
    private var pumpkin: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoClipSessionResponseDto) return false

        if (batchId != other.batchId) return false
        if (list != other.list) return false
        if (pumpkin != other.pumpkin) return false

        return true
    }

    override fun hashCode(): Int {
        // These calls use Kotlin's Any?.hashCode extension, which returns 0 for null. A DTO with
        // absent fields therefore hashes without error, and if all three are null the result is 0.
        var hash = batchId.hashCode()
        hash = 31 * hash + list.hashCode()
        hash = 31 * hash + pumpkin.hashCode()
        return hash
    }

    override fun toString(): String = "VideoClipSessionResponseDto(batchId=$batchId, list=$list, pumpkin=$pumpkin)"
}
