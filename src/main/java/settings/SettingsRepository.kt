package settings

/**
 * The owner of the app's stored settings; feature.gridstation.DisplayTypeFlagUpdate carries it.
 */
class SettingsRepository
