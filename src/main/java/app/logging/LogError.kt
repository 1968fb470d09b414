package app.logging

import android.util.Log

/** Logs this text at error priority, with no tag. */
fun String.logError() = log(Log.ERROR, null, this, null)
