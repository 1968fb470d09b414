package app.config

import android.content.Context

/** Loads the app's configuration; the DI graph builds one over the application context. */
class ConfigLoader(val context: Context)
