// Stand-in for the video player SDK's parcelable subtitle cue (ru.yandex.video.player.impl.renderer.CueWithStartEndInfo).
package ru.yandex.video.player.impl.renderer

import android.os.Parcel
import android.os.Parcelable

/**
 * Without a CREATOR field, Android's Parcel cannot unparcel this stub.
 */
class CueWithStartEndInfo(val text: String?, val startTimeMs: Long, val endTimeMs: Long) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readLong(), parcel.readLong())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeLong(startTimeMs)
        dest.writeLong(endTimeMs)
    }

    override fun describeContents(): Int = 0
}
