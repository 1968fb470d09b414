package config

/** The features' configuration, loaded at first use; the screens' presenters read its entry. */
interface FeatureConfig {
    val entry: Any?
}
