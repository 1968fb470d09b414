/*
 * Serves as the initializer for two lazily built security objects, chosen by mode: an X.509
 * CertificateFactory, or null if none is available, and the default X509TrustManager, whose
 * absence raises IllegalArgumentException with a message.
 */
package app.trust

import java.security.cert.CertificateException
import java.security.cert.CertificateFactory

import kotlin.jvm.internal.Lambda

class LazyTrustResource(
    arity: Int,
    @JvmField val mode: Int
) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? =
        when (mode) {
            0 -> try {
                CertificateFactory.getInstance("X.509")
            } catch (e: CertificateException) {
                null
            }
            else -> requireNotNull(createX509TrustManager(null)) { "Failed to create default TrustManager" }
        }

    companion object {
        @JvmField
        val certificateFactory: LazyTrustResource = LazyTrustResource(0, 0)

        @JvmField
        val defaultTrustManager: LazyTrustResource = LazyTrustResource(0, 1)
    }
}
