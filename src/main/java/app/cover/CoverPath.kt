package app.cover

import android.os.Parcelable

/** Where an item's cover image is found; Artist carries one and passes it through a Parcel. */
interface CoverPath : Parcelable
