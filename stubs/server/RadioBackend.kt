// Stand-in for the maker's radio backend, which can't be had here: on a free port of this machine it
// serves the station list the program reads (radio-stream/available/list) from stations.json beside
// this file, with the stream and image addresses made absolute on itself; each station's stream, a
// minute-long WAV tone it makes (mono 16-bit 8 kHz, its pitch by the station's place in the list);
// each station's cover (the media session shows it), one solid square of the station's colour; and it
// keeps the play uploads POSTed to /upload (the "radio.upload.url" setting) in [uploads].
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin

class RadioBackend private constructor(private val server: HttpServer) {

    /** The address the "radio.backend.url" setting points at. */
    val url = "http://localhost:${server.address.port}/"

    /** The address the "radio.upload.url" setting points at. */
    val uploadUrl = "${url}upload"

    private val stations: List<JsonObject> = javaClass.getResourceAsStream("stations.json")!!.reader().use {
        JsonParser.parseReader(it).asJsonArray.map { station -> station.asJsonObject }
    }

    /** The stations' titles, in the list's order. */
    val titles: List<String> get() = stations.map { it["title"].asString }

    /** The bodies of the uploads received, in the order they came. */
    val uploads = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/radio-stream/available/list") { exchange ->
            val list = JsonArray()
            for (station in stations) {
                list.add(station.deepCopy().apply {
                    for (key in listOf("imageUrl", "streamUrl")) addProperty(key, url + get(key).asString)
                })
            }
            exchange.answer(200, "application/json", JsonObject().apply { add("data", list) }.toString().toByteArray())
        }
        server.createContext("/stream/") { exchange ->
            val id = exchange.requestURI.path.removePrefix("/stream/").removeSuffix(".wav")
            val index = stations.indexOfFirst { it["radioId"].asString == id }
            if (index < 0) exchange.answer(404, "text/plain", "no station $id".toByteArray())
            else exchange.answer(200, "audio/wav", tone(220.0 * (index + 1), 60))
        }
        server.createContext("/image/") { exchange ->
            val station = stations.firstOrNull { it["radioId"].asString == exchange.requestURI.path.removePrefix("/image/") }
            if (station == null) exchange.answer(404, "text/plain", "no station".toByteArray())
            else exchange.answer(200, "image/png", cover(Color.decode(station["color"].asString)))
        }
        server.createContext("/upload") { exchange ->
            if (exchange.requestMethod != "POST") {
                exchange.answer(405, "text/plain", "POST only".toByteArray())
            } else {
                uploads.add(exchange.requestBody.readBytes().decodeToString())
                exchange.answer(200, "application/json", "{}".toByteArray())
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun HttpExchange.answer(code: Int, type: String, body: ByteArray) {
        responseHeaders.add("Content-Type", type)
        sendResponseHeaders(code, body.size.toLong())
        responseBody.use { it.write(body) }
    }

    /** A WAV file of a sine tone at [hertz], [seconds] long. */
    private fun tone(hertz: Double, seconds: Int): ByteArray {
        val samples = 8000 * seconds
        val wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        wav.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
        wav.putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
        wav.put("data".toByteArray()).putInt(samples * 2)
        repeat(samples) { wav.putShort((sin(2 * PI * hertz * it / 8000) * 8000).toInt().toShort()) }
        return wav.array()
    }

    /** A small PNG of one solid [color]: the station's placeholder cover. */
    private fun cover(color: Color): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, color.rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        /** Starts a backend on a free port of this machine's loopback address. */
        fun start() = RadioBackend(HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0))
    }
}
