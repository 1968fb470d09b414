package com.music.radio

import android.app.Application
import app.di.components.LazyDependencies
import app.di3.HostDependencies
import app.di2.GlobalContext
import app.dispatch.BranchingInvoker
import app.integration.MusicIntegrationConfiguration
import app.logging.DispatchingLogTree
import app.logging.FileLogTree
import app.service.ServiceLocator
import timber.log.Timber

/** The program's start: plants the log trees and builds the app-wide graph. */
open class RadioApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(DispatchingLogTree(), FileLogTree(this))
        GlobalContext.initialize {
            BranchingInvoker(11, this@RadioApplication).invoke(this)
            // The API client's module, which none of the thirteen includes.
            include(ServiceLocator.client)
            // The host's stores, the integration's graph draws on (AppComponent.integration).
            bind(LazyDependencies::class).registerInstance(HostStores.dependencies)
            bind(MusicIntegrationConfiguration::class).registerInstance(HostStores.configuration)
            // The host parts the music SDK's AppDependencies and ServiceContainer look up.
            HostDependencies.bind(this)
        }
    }
}
