package app.config

import player.settings.FeatureToggle

/** Settings carried with an engine or a data source. */
class Metadata {
    @JvmField
    var settings: FeatureToggle? = null
}
