package features

/** The feature service the DI scope binds. */
class FeatureService : networkmodule.NetworkSource
