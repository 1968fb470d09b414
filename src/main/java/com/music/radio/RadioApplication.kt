package com.music.radio

import android.app.Application
import app.logging.DispatchingLogTree
import timber.log.Timber

/** The program's start: plants the log trees and builds the app-wide graph as its parts join. */
class RadioApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(DispatchingLogTree())
    }
}
