/*
 * Runs client and server chain checks on any X509TrustManager, passing the socket or SSLEngine
 * through only when the manager is an X509ExtendedTrustManager and otherwise falling back to the
 * two-argument check. All four helpers let whatever CertificateException the manager raises
 * propagate, and createTrustManager builds the fallback manager.
 */
package app.trust

import java.net.Socket
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.SSLEngine
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager

@Throws(CertificateException::class)
fun checkClientTrustedCompat(
    trustManager: X509TrustManager,
    certificates: Array<out X509Certificate>?,
    authType: String?,
    socket: Socket?
) {
    // The extended overloads let the manager use the connection, for example its endpoint
    // identification settings, and the plain interface has no such overload.
    if (trustManager is X509ExtendedTrustManager) {
        trustManager.checkClientTrusted(certificates, authType, socket)
    } else {
        // Here the socket is ignored, so a null socket and a real one give the same result.
        trustManager.checkClientTrusted(certificates, authType)
    }
}

@Throws(CertificateException::class)
fun checkClientTrustedCompat(
    trustManager: X509TrustManager,
    certificates: Array<out X509Certificate>?,
    authType: String?,
    engine: SSLEngine?
) {
    if (trustManager is X509ExtendedTrustManager) {
        trustManager.checkClientTrusted(certificates, authType, engine)
    } else {
        trustManager.checkClientTrusted(certificates, authType)
    }
}

@Throws(CertificateException::class)
fun checkServerTrustedCompat(
    trustManager: X509TrustManager,
    certificates: Array<out X509Certificate>?,
    authType: String?,
    socket: Socket?
) {
    if (trustManager is X509ExtendedTrustManager) {
        trustManager.checkServerTrusted(certificates, authType, socket)
    } else {
        trustManager.checkServerTrusted(certificates, authType)
    }
}

@Throws(CertificateException::class)
fun checkServerTrustedCompat(
    trustManager: X509TrustManager,
    certificates: Array<out X509Certificate>?,
    authType: String?,
    engine: SSLEngine?
) {
    if (trustManager is X509ExtendedTrustManager) {
        trustManager.checkServerTrusted(certificates, authType, engine)
    } else {
        trustManager.checkServerTrusted(certificates, authType)
    }
}

/**
 * Returns a new FallbackTrustManager on every call, typed as TrustManager2.
 */
fun createTrustManager(customCertificatesProvider: CustomCertificatesProvider): TrustManager2 =
    FallbackTrustManager(customCertificatesProvider)
