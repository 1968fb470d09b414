package app.trust

import android.content.Context

/**
 * Reads the custom certificate from the app's raw resources (PayloadHolder.ensureTrustManager).
 */
class RawResourceCertificatesProvider(@JvmField val context: Context) : CustomCertificatesProvider
