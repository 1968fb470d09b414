package com.yandex.music.shared.radio.data.network.rotor.dto

import videoclip.VideoClipSequenceItem

/** A video clip sequence item of a type this app doesn't show. */
internal class OtherVideoClipItemDto : VideoClipSequenceItem()
