package config

import holders.ValueHolder

/** The value a configuration entry holds before any is loaded: none. */
object ConfigurationValues {
    @JvmField
    val defaultValue: Any? = null
}

/** The configuration entry the session factory reads as a flag; it is off. */
object ConfigurationHolder {
    @JvmField
    val valueHolder = ValueHolder(false)
}

/** The configuration entry the session factory hands out with its default value. */
object ConfigurationBase {
    @JvmField
    val valueHolder = ValueHolder(ConfigurationValues.defaultValue)
}
