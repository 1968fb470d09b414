package appinfo

import info.AppInfoHolder

/** Hands out the app info of [holder]. */
class AppInfoProvider(@JvmField val holder: AppInfoHolder)
