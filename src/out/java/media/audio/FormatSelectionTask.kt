/*
 * Holds two untyped values whose meaning depends on variant, and each method casts them to the
 * types it expects, so an instance fits only the methods matching how it was built. Method a turns
 * a track group into one candidate per track in track order. Variant 2 first derives a pixel cap
 * from the viewport limits. buildRenderers assembles an audio sink and renderers, and e runs a
 * delegated call inside a trace section.
 */
package media.audio

import C3.J_2
import E4.e_2
import L2.K_2
import L2.i_2
import L2.j
import P4.b_2
import android.content.IntentFilter
import android.graphics.Point
import android.os.Handler
import android.os.Trace
import android.provider.Settings
import extension.ExtensionRenderers
import java.util.Arrays
import l3.O_2
import store.StoreHolder
import w4.A_2
import w4.M_2
import w4.o_2
import w4.x_2
import x3.h
import x3.k_2
import x3.l_2
import x3.n_2

/**
 * Shared implementation of several callbacks; [variant] decides how [first] and [second] are read.
 */
class FormatSelectionTask(
  val first: Any?,
  val variant: Int,
  val second: Any?,
) : e_2, l_2 {

  /**
   * Puts the name in first and the params in second with variant 3, the layout the else branch of
   * a casts.
   */
  constructor(params: h, name: String) : this(name, 3, params)

  /**
   * supports is read once per track, so it needs at least group.a entries.
   */
  override fun a(groupIndex: Int, group: O_2, supports: IntArray): M_2 {
    return when (variant) {
      // In variant 2, first holds the params and second an int array indexed by group.
      2 -> {
        val mixedSupport = (second as IntArray)[groupIndex]
        val params = first as h
        val maxWidth = params.i
        // maxPixels stays Int.MAX_VALUE when either viewport limit is unset, so every track counts
        // as within the viewport.
        var maxPixels = Int.MAX_VALUE
        if (maxWidth != Int.MAX_VALUE) {
          val maxHeight = params.j
          if (maxHeight != Int.MAX_VALUE) {
            // Smallest track that still covers about 98% of the viewport in both directions.
            for (trackIndex in 0 until group.a) {
              val format = group.d[trackIndex]
              val width = format.q
              if (width > 0) {
                val height = format.r
                if (height > 0) {
                  val viewportWidth: Int
                  val viewportHeight: Int
                  // Rotate the viewport when the track's orientation differs and rotation is allowed.
                  if (params.k && (width > height) != (maxWidth > maxHeight)) {
                    // For example, with a 1920x1080 viewport, a 720x1280 track and rotation
                    // allowed, the viewport becomes 1080 wide and 1920 high.
                    viewportHeight = maxWidth
                    viewportWidth = maxHeight
                  } else {
                    viewportWidth = maxWidth
                    viewportHeight = maxHeight
                  }
                  // Cross products compare aspect ratios without dividing: a track at least as
                  // wide as the viewport's ratio keeps the full viewport width, otherwise the full
                  // height.
                  val scaledByHeight = width * viewportHeight
                  val scaledByWidth = height * viewportWidth
                  val fitted = if (scaledByHeight >= scaledByWidth) {
                    Point(viewportWidth, J_2.g(scaledByWidth, width))
                  } else {
                    Point(J_2.g(scaledByHeight, height), viewportHeight)
                  }
                  val trackWidth = format.q
                  val pixels = trackWidth * height
                  // Sides are compared with truncated 98% thresholds; a fitted 1920x1080 gives
                  // 1881 and 1058. The smallest qualifying pixel area becomes the cap.
                  if (trackWidth >= (fitted.x * 0.98f).toInt() &&
                    height >= (fitted.y * 0.98f).toInt() &&
                    pixels < maxPixels
                  ) {
                    maxPixels = pixels
                  }
                }
              }
            }
          }
        }
        // The array starts with capacity 4 and is copied to the capacity x_2.e returns whenever
        // the next slot would overflow.
        o_2.b(4, "initialCapacity")
        var items = arrayOfNulls<Any>(4)
        var trackIndex = 0
        var size = 0
        while (trackIndex < group.a) {
          val pixelCount = group.d[trackIndex].b()
          // Once a cap exists, a pixel count of -1 counts as outside the viewport.
          val withinViewport =
            maxPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels
          val support = supports[trackIndex]
          val candidate = n_2(groupIndex, group, trackIndex, params, support, mixedSupport, withinViewport)
          val newSize = size + 1
          if (items.size < newSize) {
            items = Arrays.copyOf(items, x_2.e(items.size, newSize))
          }
          items[size] = candidate
          trackIndex++
          size = newSize
        }
        // Slots past size may hold nulls, so the count is passed along with the array.
        A_2.s(size, items)
      }
      else -> {
        o_2.b(4, "initialCapacity")
        var items = arrayOfNulls<Any>(4)
        var trackIndex = 0
        var size = 0
        while (trackIndex < group.a) {
          val support = supports[trackIndex]
          val params = second as h
          val name = first as String
          val candidate = k_2(groupIndex, group, trackIndex, params, support, name)
          val newSize = size + 1
          if (items.size < newSize) {
            items = Arrays.copyOf(items, x_2.e(items.size, newSize))
          }
          items[size] = candidate
          trackIndex++
          size = newSize
        }
        A_2.s(size, items)
      }
    }
  }

  /**
   * Creates the audio renderer and, when available, an extension renderer placed before it.
   */
  @Suppress("UNCHECKED_CAST")
  fun buildRenderers(
    handler: Handler,
    videoListener: J2.y_2,
    audioListener: J2.y_2,
    textListener: J2.y_2,
    metadataListener: J2.y_2,
  ): Array<out c3.o_2> {
    // Here first must be a StoreHolder and second an array of processors.
    val context = (first as StoreHolder).context
    // Registering a null receiver returns the current sticky HDMI plug intent, or null if none has
    // been sent.
    val intent = context.registerReceiver(null, IntentFilter("android.media.action.HDMI_AUDIO_PLUG"))
    val sdkInt = J_2.a
    val manufacturer = J_2.c
    // Branches are tried in order: a surround setting on two named manufacturers, the SDK 29
    // check, then a plugged HDMI device's encodings and channel count (8 when missing), and
    // finally j.c.
    val capabilities: j = if (sdkInt >= 17 &&
      ("Amazon" == manufacturer || "Xiaomi" == manufacturer) &&
      Settings.Global.getInt(context.contentResolver, "external_surround_sound_enabled", 0) == 1
    ) {
      j.d
    } else if (sdkInt >= 29 && (J_2.F(context) ||
        sdkInt >= 23 && context.packageManager.hasSystemFeature("android.hardware.type.automotive"))
    ) {
      j(i_2.a(), 8)
    } else if (intent != null && intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) != 0) {
      val encodings = intent.getIntArrayExtra("android.media.extra.ENCODINGS")
      val maxChannelCount = intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8)
      j(encodings, maxChannelCount)
    } else {
      j.c
    }
    val processors = emptyArray<L2.m_2>() + (second as Array<L2.m_2>)
    val sink = K_2(capabilities, processors)
    val audioRenderer = L2.O_2(context, handler, audioListener, sink)
    val extensionRenderer = ExtensionRenderers.create(handler, audioListener, sink)
    // The extension renderer is placed before the built-in audio renderer, and both share the same
    // sink.
    return if (extensionRenderer != null) {
      arrayOf<c3.o_2>(extensionRenderer, audioRenderer)
    } else {
      arrayOf<L2.O_2>(audioRenderer)
    }
  }

  /**
   * The finally block ends the trace section even when the delegated call throws.
   */
  override fun e(container: b_2): Any? {
    val name = first as String
    val registration = second as E4.b_2
    try {
      Trace.beginSection(name)
      return registration.f.e(container)
    } finally {
      Trace.endSection()
    }
  }
}
