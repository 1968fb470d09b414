/*
 * Checks ComponentHelper.matchSignature, which compares a package's signing certificates with m_2
 * candidates built from raw bytes and returns the matching candidate or null.
 */
package app.util

import J3.m_2
import android.content.pm.PackageInfo
import android.content.pm.Signature
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignatureMatchTest {
    private fun signedBy(vararg keys: ByteArray) = PackageInfo().apply {
        signatures = keys.map { Signature(it) }.toTypedArray()
    }

    @Test
    fun aSoleSignerMatchesItsCertificateAndSeveralSignersMatchNone() {
        val first = m_2(byteArrayOf(1, 2))
        val second = m_2(byteArrayOf(3, 4))
        // A single signer with bytes 3, 4 yields exactly the second candidate instance.
        assertSame(second, ComponentHelper.matchSignature(signedBy(byteArrayOf(3, 4)), first, second))
        // Two signers give null, even though each of them matches a candidate.
        assertNull(ComponentHelper.matchSignature(signedBy(byteArrayOf(3, 4), byteArrayOf(1, 2)), first, second))
    }
}
