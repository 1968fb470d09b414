/*
 * Parses a PEM self-signed certificate with the JCA X.509 CertificateFactory and builds the trust
 * manager through createTrustManager with a raw-resource certificates provider. Both
 * checkClientTrusted overloads must throw CertificateException for a chain made of that one
 * certificate.
 */
package app.trust

import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

@RunWith(RobolectricTestRunner::class)
class FallbackTrustManagerTest {

    // A self-signed certificate no default trust store holds.
    private val untrusted = CertificateFactory.getInstance("X.509").generateCertificate("""
        -----BEGIN CERTIFICATE-----
        MIIBSjCB8qADAgECAgkArIXDqE7jC8cwCgYIKoZIzj0EAwIwGTEXMBUGA1UEAxMO
        dW50cnVzdGVkLnRlc3QwIBcNMjYxMjE3MDEyMjU4WhgPMjEyNjExMjMwMTIyNTha
        MBkxFzAVBgNVBAMTDnVudHJ1c3RlZC50ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0D
        AQcDQgAE4v/6okHgzSLSa1ytPJ8djnIxn0UohqvypmpVoANYBSMMP/LxR+odj6fI
        RmJlW0HyS35fYt9W8TCqtSoQZjdWKaMhMB8wHQYDVR0OBBYEFBnsbuG4vtFd+8L6
        bP4apVfSjIaBMAoGCCqGSM49BAMCA0cAMEQCIEef2xd18lTIOlnm1iZi7qbVWkVe
        eo2eCuyhSH6d7ltsAiBouRJiFrpq9mjnIDRFcflpRJ/5rb2AM1FAhr+0vjouBQ==
        -----END CERTIFICATE-----
    """.trimIndent().byteInputStream()) as X509Certificate

    @Test
    fun aClientChainTheDefaultManagerRefusesIsRefusedWithoutTheCustomFallback() {
        // The custom manager would be read from the app's raw certificate: the client check never gets there.
        val manager = createTrustManager(RawResourceCertificatesProvider(RuntimeEnvironment.getApplication())) as FallbackTrustManager
        // The two-argument overload gets the chain and an ECDHE_ECDSA auth type.
        assertThrows(CertificateException::class.java) { manager.checkClientTrusted(arrayOf(untrusted), "ECDHE_ECDSA") }
        // The null cast to Socket selects the socket-taking overload, which must refuse the chain
        // as well.
        assertThrows(CertificateException::class.java) { manager.checkClientTrusted(arrayOf(untrusted), "ECDHE_ECDSA", null as java.net.Socket?) }
    }
}
