package app.localization

/** The integration's localization, from the host configuration's localization part. */
class LocalizationProvider(@JvmField val config: Any?)
