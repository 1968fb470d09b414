package featuregateway

import featureconfig.FeatureConfig

/** The feature module's entry point, built on its configuration (ModuleLambda(22)). */
class FeatureGateway(val config: FeatureConfig)
