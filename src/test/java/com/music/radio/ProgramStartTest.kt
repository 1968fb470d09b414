package com.music.radio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import app.audio.idleMainUntil
import app.player.PlayerService
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.RadioBackend
import java.io.File
import java.time.Duration

/**
 * The program's start, as the README runs it: the stand-in backend (stubs/server) on a free port
 * with both settings pointed at it, the application from the manifest, MainActivity and
 * PlayerService started. It prints what they show, Compose texts included, saves the screen to
 * target/start/main.png, and prints the uploads the backend received.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStartTest {

    companion object {
        lateinit var backend: RadioBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = RadioBackend.start()
            System.setProperty("radio.backend.url", backend.url)
            System.setProperty("radio.upload.url", backend.uploadUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("radio.backend.url")
            System.clearProperty("radio.upload.url")
            backend.stop()
        }
    }

    @After
    fun idleMainLooper() {
        // The started screen's frame work runs here, not lost at the next test's looper reset.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun programStartsFromItsManifest() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is RadioApplication)
        println("application: ${application.javaClass.name}")
        println("backend: ${backend.url}")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The stations come from the backend off the main thread: the screen is read once they show.
        idleMainUntil { texts(root).containsAll(backend.titles) }
        println("MainActivity shows:")
        dump(root, "  ")
        assertTrue(texts(root).containsAll(backend.titles))
        // The grid's cards fade in over frames: their frame time passes before the screen is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        save(root, File("target/start/main.png"))

        val serviceController = Robolectric.buildService(PlayerService::class.java).create().startCommand(0, 1)
        assertNotNull(serviceController.get())
        println("PlayerService: started")
        serviceController.destroy() // its media session would stay registered for later tests
        println("uploads received: ${backend.uploads.size}")
        backend.uploads.forEach { println("  $it") }
    }

    /** The texts of each Compose view under [view], laid out now. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeTexts(view: View): List<String> {
        if (view !is ViewRootForTest) return emptyList()
        view.measureAndLayoutForTest()
        return view.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    }

    private fun texts(view: View): List<String> =
        composeTexts(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    private fun dump(view: View, indent: String) {
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$text")
        composeTexts(view).forEach { println("$indent  \"$it\"") }
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }

    private fun save(view: View, file: File) {
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved: ${file.path}")
    }
}
