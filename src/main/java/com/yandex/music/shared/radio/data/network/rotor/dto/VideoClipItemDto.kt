/*
 * Sequence item for a clip that carries its parsed details, which are marked required but stay
 * null when data is absent.
 */
package com.yandex.music.shared.radio.data.network.rotor.dto

import api.clip.dto.ClipDetailsDto
import com.google.gson.annotations.SerializedName
import validation.RequiredField
import videoclip.VideoClipSequenceItem

internal class VideoClipItemDto(
    @RequiredField
    @SerializedName("data")
    private val data: ClipDetailsDto?
) : VideoClipSequenceItem()
