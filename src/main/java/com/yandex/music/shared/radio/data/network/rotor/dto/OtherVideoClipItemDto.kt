package com.yandex.music.shared.radio.data.network.rotor.dto

import videoclip.VideoClipSequenceItem

/** A sequence item of a type other than "clip"; it carries no data. */
internal class OtherVideoClipItemDto : VideoClipSequenceItem()
