package featureconfig

/** The feature module's configuration, bound as a singleton (ModuleLambda(21)). */
class FeatureConfig
