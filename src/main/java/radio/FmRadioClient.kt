package radio

import android.content.Context

/** The FM-radio client (AppModules(27)): the context and the network module its streams load through. */
class FmRadioClient(@JvmField val context: Context, @JvmField val network: Lazy<Any?>)
