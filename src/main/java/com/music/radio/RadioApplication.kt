package com.music.radio

import android.app.Application
import app.di2.GlobalContext
import app.dispatch.BranchingInvoker
import app.logging.DispatchingLogTree
import app.logging.FileLogTree
import timber.log.Timber

/** The program's start: plants the log trees and builds the app-wide graph. */
open class RadioApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(DispatchingLogTree(), FileLogTree(this))
        GlobalContext.initialize {
            BranchingInvoker(11, this@RadioApplication).invoke(this)
            HostStores.bind(this)
        }
    }
}
