package app.settings

/** The backend's settings service, made by Retrofit (SingletonBinding); no call of it is in the source. */
interface SettingsApi
