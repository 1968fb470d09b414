package app.ui.host

import app.analytics.EventReporter
import app.config.DependencyHolder
import app.radio.RadioController
import appstate.AppState
import events.EventLogger
import experiments.ExperimentStore
import metadata.Meta
import modules.DiModule
import queue.QueueFactory
import screenstore.ScreenStore
import settings.Settings
import user.UserProvider
import viewmodel.ViewModelHost

/**
 * What the host screen (HostFragment, HostContent) and its player panel (ViewModelHost, with the
 * DependencyHolder it is made with) resolve from the start's graph.
 */
object HostModule {
    @JvmField
    val instance = DiModule { builder ->
        builder.bind(ViewModelHost::class).provider { ViewModelHost(DependencyHolder()) }
        // The panel's events go out through the app's event reporter.
        builder.bind(Meta::class).singleton {
            val events = it.get(EventReporter::class) as EventReporter
            object : Meta {
                override fun report(event: String) = events.logEvent(event, emptyMap())
            }
        }
        builder.bind(config.FeatureConfig::class).provider { it.get(featureconfig.FeatureConfig::class) }
        // Types nothing calls a member of: their plainest instances.
        builder.bind(QueueFactory::class).registerInstance(object : QueueFactory {})
        builder.bind(Settings::class).registerInstance(object : Settings {})
        builder.bind(UserProvider::class).registerInstance(object : UserProvider {})
        builder.bind(ExperimentStore::class).registerInstance(object : ExperimentStore {})
        builder.bind(EventLogger::class).registerInstance(object : EventLogger {})
        builder.bind(AppState::class).registerInstance(object : AppState {})
        builder.bind(ScreenStore::class).registerInstance(object : ScreenStore {})
        builder.bind(RadioController::class).registerInstance(object : RadioController {})
    }
}
