package tasks

import android.os.Parcel

/**
 * Read back by ParcelCreators from a Parcel. No caller writes one or reads a field of it, so no
 * field layout is known and the constructor reads none.
 */
@Suppress("UNUSED_PARAMETER")
class TaskResult(parcel: Parcel)
