/*
 * Collects shared dependencies from the current global context: settings and the feature config
 * are resolved lazily, while the other three are fetched from its scope when this object is
 * constructed.
 */
package app.config

import app.di2.GlobalContext
import config.FeatureConfig
import events.EventLogger
import experiments.ExperimentStore
import settings.Settings
import user.UserProvider

class DependencyHolder
{
	val settings = GlobalContext.current.lazyProvider(Settings::class)
	// The scope must already exist when this object is built, otherwise the !! throws.
	val userProvider = GlobalContext.current.scope!!.get(UserProvider::class) as UserProvider
	val experimentStore = GlobalContext.current.scope!!.get(ExperimentStore::class) as ExperimentStore

	val logger = GlobalContext.current.scope!!.get(EventLogger::class) as EventLogger

	// The features' configuration, loaded at first use (the screens' presenters read it).
	val config = GlobalContext.current.lazyProvider(FeatureConfig::class)
}
