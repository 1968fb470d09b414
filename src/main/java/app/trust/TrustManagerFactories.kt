/*
 * Builds the platform's default X509TrustManager from a key store, and holds a lazily created
 * X.509 certificate factory.
 */
package app.trust

import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@JvmField
val lazyCertificateFactory: Lazy<Any?> = lazy(LazyTrustResource.certificateFactory)

fun createX509TrustManager(store: KeyStore?): X509TrustManager? =
    try {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(store)
        val trustManagers = factory.trustManagers
        // Yields null when no X509TrustManager is among the results or GeneralSecurityException is
        // thrown.
        trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
    } catch (e: GeneralSecurityException) {
        null
    }
