/*
 * Wraps a PayloadHolder built from a CustomCertificatesProvider and implements the extended JSSE
 * trust manager. Client checks and accepted issuers use only the holder's default trust manager.
 * Each server check, in all three overloads, retries a CertificateException once against the
 * custom manager, taken under a lock on the holder's fifth field. If that manager is null, the
 * first exception is rethrown.
 */
package app.trust

import android.util.Log
import app.dispatch5.PayloadHolder

import java.net.Socket
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.SSLEngine
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager

// Checks against the default trust manager first and falls back to the custom one on failure.
class FallbackTrustManager(
    customCertificatesProvider: CustomCertificatesProvider
) : X509ExtendedTrustManager(), TrustManager2 {

    /**
     * Every method shares this holder, and the custom manager is read from its fourth field only
     * after ensureTrustManager runs.
     */
    @JvmField
    val delegate = PayloadHolder(customCertificatesProvider)

    override fun checkClientTrusted(
        chain: Array<X509Certificate>?,
        authType: String?
    ) {
        // Client chains get no fallback: a CertificateException from the default manager
        // propagates as is.
        val x509TrustManager = delegate.defaultTrustManager()
        x509TrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(
        chain: Array<X509Certificate>?,
        authType: String?
    ) {
        // Only CertificateException triggers the retry; any other exception from the default check
        // passes through untouched.
        try {
            val x509TrustManager = delegate.defaultTrustManager()
            x509TrustManager.checkServerTrusted(chain, authType)
        } catch (e: CertificateException) {
            // Locking on fifth makes ensureTrustManager and the read of fourth a single step
            // across threads, and a null fifth throws NullPointerException here.
            synchronized(delegate.fifth!!) {
                delegate.ensureTrustManager()
                val x509TrustManager = delegate.fourth as X509TrustManager?
                if (x509TrustManager != null) {
                    // If the custom manager also rejects the chain, its exception escapes instead
                    // of the original one.
                    x509TrustManager.checkServerTrusted(chain, authType)
                    return
                }
                Log.w("YandexTrustManager", "Custom TrustManager is null")
                // Rethrowing the original exception keeps the default manager's reason for the
                // caller.
                throw e
            }
        }
    }

    /**
     * Issuers come only from the default manager, so certificates known just to the custom manager
     * are not in this array.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        val trustManager = delegate.defaultTrustManager()
        return trustManager.acceptedIssuers
    }

    override fun checkClientTrusted(
        chain: Array<out X509Certificate>?,
        authType: String?,
        socket: Socket?
    ) {
        val x509TrustManager = delegate.defaultTrustManager()
        // This goes through the compat helper so a plain X509TrustManager still works, with the
        // socket dropped.
        checkClientTrustedCompat(x509TrustManager, chain, authType, socket)
    }

    override fun checkClientTrusted(
        chain: Array<out X509Certificate>?,
        authType: String?,
        sslEngine: SSLEngine?
    ) {
        val x509TrustManager = delegate.defaultTrustManager()
        checkClientTrustedCompat(x509TrustManager, chain, authType, sslEngine)
    }

    override fun checkServerTrusted(
        chain: Array<out X509Certificate>?,
        authType: String?,
        socket: Socket?
    ) {
        try {
            // This uses the same retry as the two-argument form, but the socket travels with the
            // chain to both managers.
            checkServerTrustedCompat(
                delegate.defaultTrustManager(),
                chain,
                authType,
                socket
            )
        } catch (e: CertificateException) {
            synchronized(delegate.fifth!!) {
                delegate.ensureTrustManager()
                val x509TrustManager = delegate.fourth as X509TrustManager?
                if (x509TrustManager != null) {
                    checkServerTrustedCompat(
                        x509TrustManager,
                        chain,
                        authType,
                        socket
                    )
                    return
                }
                Log.w("YandexTrustManager", "Custom TrustManager is null")
                throw e
            }
        }
    }

    override fun checkServerTrusted(
        chain: Array<out X509Certificate>?,
        authType: String?,
        sslEngine: SSLEngine?
    ) {
        try {
            checkServerTrustedCompat(
                delegate.defaultTrustManager(),
                chain,
                authType,
                sslEngine
            )
        } catch (e: CertificateException) {
            synchronized(delegate.fifth!!) {
                delegate.ensureTrustManager()
                val x509TrustManager = delegate.fourth as X509TrustManager?
                if (x509TrustManager != null) {
                    checkServerTrustedCompat(
                        x509TrustManager,
                        chain,
                        authType,
                        sslEngine
                    )
                    return
                }
                Log.w("YandexTrustManager", "Custom TrustManager is null")
                throw e
            }
        }
    }
}
