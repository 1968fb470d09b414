package com.music.radio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.player.PlayerService
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start, as the README runs it: the application from the manifest, MainActivity and
 * PlayerService started. It prints what they show and saves the screen to target/start/main.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStartTest {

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

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        println("MainActivity shows:")
        dump(root, "  ")
        save(root, File("target/start/main.png"))

        val serviceController = Robolectric.buildService(PlayerService::class.java).create().startCommand(0, 1)
        assertNotNull(serviceController.get())
        println("PlayerService: started")
        serviceController.destroy() // its media session would stay registered for later tests
    }

    private fun dump(view: View, indent: String) {
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$text")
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
