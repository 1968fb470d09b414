package app.di4

import android.content.Context
import app.di.components.LazyDependencies
import app.integration.MusicIntegrationConfiguration

/** What the host hands the integration's graph (ServiceBindings): its stores, its context and the configuration. */
class Placeholder(
    @JvmField val dependencies: LazyDependencies,
    @JvmField val context: Context,
    @JvmField val integrationConfiguration: MusicIntegrationConfiguration,
)
