package com.music.radio

import android.app.Application

/** The program's start: builds the app-wide graph as its parts join the build. */
class RadioApplication : Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
