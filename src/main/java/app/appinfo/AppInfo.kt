package app.appinfo

import android.app.Application

/** The application, as the module hands it to its services. */
class AppInfo(@JvmField val application: Application)
