/*
 * Checks BandwidthMeterWrapper's transfer listener and ProtocolChecker. A fake inner meter returns
 * a fixed bitrate and an optional listener, and a Recorder logs each transfer callback by name.
 * transfer() drives one callback sequence for 4 bytes. The wrapper is expected to pass all four
 * callbacks to the inner meter's listener and only start and end to its eventListener. When the
 * inner meter has no listener, it is expected to drop the inner calls.
 */
package player

import android.net.Uri
import android.os.Handler
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.upstream.BandwidthMeter
import app.player5.ProtocolChecker
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class PlayerNetworkJobsTest {

    /**
     * Logs each callback by name, with the byte count for onBytesTransferred.
     */
    private class Recorder : TransferListener {
        val calls = mutableListOf<String>()
        override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
            calls += "init"
        }
        override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
            calls += "start"
        }
        override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
            calls += "bytes:$bytesTransferred"
        }
        override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
            calls += "end"
        }
    }

    /**
     * The fixed estimate of 1234 lets the test see the wrapper return the inner meter's value; a
     * null listener covers the no-listener case, and the event-listener methods do nothing.
     */
    private class InnerMeter(private val listener: TransferListener?) : BandwidthMeter {
        override fun getBitrateEstimate(): Long = 1234L
        override fun getTransferListener(): TransferListener? = listener
        override fun addEventListener(eventHandler: Handler, eventListener: BandwidthMeter.EventListener) = Unit
        override fun removeEventListener(eventListener: BandwidthMeter.EventListener) = Unit
    }

    /**
     * Fires the four callbacks in the order a transfer makes them: initializing, start, bytes,
     * end.
     */
    private fun transfer(listener: TransferListener) {
        val source = androidx.media3.datasource.ByteArrayDataSource(ByteArray(4))
        val spec = DataSpec(Uri.EMPTY)
        listener.onTransferInitializing(source, spec, true)
        listener.onTransferStart(source, spec, true)
        listener.onBytesTransferred(source, spec, true, 4)
        listener.onTransferEnd(source, spec, true)
    }

    @Test
    fun transfersReachTheInnerMeterAndStartAndEndReachTheExtraListener() {
        val inner = Recorder()
        val extra = Recorder()
        val wrapper = BandwidthMeterWrapper(InnerMeter(inner))
        wrapper.eventListener = extra

        // getTransferListener is expected to return the wrapper's own transferListener, not the
        // inner meter's.
        assertSame(wrapper.transferListener, wrapper.getTransferListener())
        transfer(wrapper.getTransferListener())

        assertEquals(listOf("init", "start", "bytes:4", "end"), inner.calls)
        assertEquals(listOf("start", "end"), extra.calls)
        assertEquals(1234L, wrapper.bitrateEstimate)
    }

    @Test
    fun transfersAreDroppedWhenTheInnerMeterHasNoListener() {
        val extra = Recorder()
        val wrapper = BandwidthMeterWrapper(InnerMeter(null))
        wrapper.eventListener = extra

        transfer(wrapper.getTransferListener())

        assertEquals(listOf("start", "end"), extra.calls)
    }

    @Test
    fun clientGuardRefusesHttp2AndAcceptsHttp11() {
        // A client limited to HTTP/1.1 is accepted and kept as the same instance.
        val http11 = OkHttpClient.Builder().protocols(listOf(Protocol.HTTP_1_1)).build()
        assertSame(http11, ProtocolChecker(http11).client)

        // A default OkHttpClient lists HTTP/2 among its protocols, and the checker is expected to
        // refuse it with IllegalArgumentException.
        val failure = runCatching { ProtocolChecker(OkHttpClient()) }.exceptionOrNull()
        assertEquals(IllegalArgumentException::class.java, failure?.javaClass)
    }
}
