package config

/** The app's configuration as the station formatting reads it. */
class AppConfig(val showTechNames: Boolean) {
    companion object {
        /** The configuration in force; tech names are off unless set. */
        @Volatile
        var instance: AppConfig = AppConfig(false)

        fun current(): AppConfig = instance
    }
}
