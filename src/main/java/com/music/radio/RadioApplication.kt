package com.music.radio

import account.FetchAccountStatus
import account.StatusRepository
import android.app.Application
import app.di.components.LazyDependencies
import app.di3.HostDependencies
import app.di2.GlobalContext
import app.dispatch.BranchingInvoker
import app.integration.MusicIntegrationConfiguration
import app.logging.DispatchingLogTree
import app.logging.FileLogTree
import app.service.ServiceLocator
import app.session.MainDbProvider
import app.user.SmallUser
import app.user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/** The program's start: plants the log trees and builds the app-wide graph. */
open class RadioApplication : Application() {

    /** The start's account-status load ([loadAccount]). */
    lateinit var accountLoad: Job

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
        accountLoad = loadAccount()
    }

    /** Loads the account status off the main thread: the stored user is published and its main database opened. */
    fun loadAccount(): Job = CoroutineScope(Dispatchers.IO).launch {
        val users = GlobalContext.current.get(UserRepository::class) as UserRepository
        val databases = GlobalContext.current.get(MainDbProvider::class) as MainDbProvider
        FetchAccountStatus(StatusRepository(users))()
        (users.userState.value as? SmallUser)?.let { databases.forUser(it.userId) }
    }
}
