package featureconfig

/**
 * The feature module's configuration, bound as a singleton (ModuleLambda(21)); the screens'
 * presenters load it as [config.FeatureConfig], whose entry nothing in it sets.
 */
class FeatureConfig : config.FeatureConfig {
    override val entry: Any? get() = null
}
