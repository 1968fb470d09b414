/*
 * Applies Compose text styling (color, decoration, shadow, brush and draw style) to an Android
 * TextPaint. Each setter compares the incoming value with a cached field and returns early when
 * nothing changed, so those fields must mirror what was last pushed. Solid colors and a null brush
 * clear the brush and shader cache, which forces the next shader brush to rebuild its shader.
 */
package app.text.style

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State as StateValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size as PackedSize
import androidx.compose.ui.graphics.AndroidPaint as PaintHolder
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Shadow as ShadowSpec
import androidx.compose.ui.graphics.ShaderBrush as BrushValue
import androidx.compose.ui.graphics.SolidColor as ColorHolder
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill as FillStyle
import androidx.compose.ui.graphics.drawscope.Stroke as StrokeStyle
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration as Node2
import colors.ColorMath

class StyledTextPaint(
    flags: Int,
) : TextPaint(flags) {

    /**
     * Created on first read and reused, wrapping this same paint; because the getter never returns
     * null, the safe calls on it below always run.
     */
    var paintDelegate: PaintHolder? = null
        get() = field ?: PaintHolder(this).also { field = it }

    /**
     * Last ARGB value pushed; because it starts at 0, a first setColorValue(0) returns without
     * touching the paint.
     */
    @JvmField
    var color = 0
    var shadow: ShadowSpec? = null
    var textDecoration: Node2? = null
    var brush: Brush? = null
    /**
     * The size the cached shader was built for; setBrush uses it together with brush to decide
     * whether to rebuild.
     */
    var shaderKey: PackedSize? = null
    /**
     * Shader creation is deferred inside derived state until value is first read.
     */
    var lazyShader: StateValue<Shader?>? = null
    private var drawStyle: DrawStyle? = null

    fun setColorValue(colorValue: Int) {
        if (colorValue == color) return
        paintDelegate?.color = Color(colorValue)
        color = colorValue
    }

    fun setDecorationStyle(decoration: Node2?) {
        if (decoration == null)
            return
        if (textDecoration == decoration)
            return
        textDecoration = decoration
        // Decoration mask bits map to paint flags: 1 sets underline and 2 sets strikethrough, so a
        // mask of 3 turns both on.
        isUnderlineText = (decoration.mask and 1) == 1
        isStrikeThruText = (decoration.mask and 2) == 2
    }

    fun setShadowStyle(style: ShadowSpec?) {
        if (style == null)
            return
        if (shadow == style)
            return
        shadow = style
        if (shadow == ShadowSpec.None) {
            clearShadowLayer()
        } else {
            val floatRadius = style.blurRadius
            // A zero blur is swapped for Float.MIN_VALUE because Android removes the shadow layer
            // when the radius is 0.
            setShadowLayer(
                if (floatRadius == 0f) Float.MIN_VALUE else floatRadius,
                style.offset.x,
                style.offset.y,
                style.color.toArgb()
            )
        }
    }

    fun setBrush(
        orNull: Brush?,
        size: PackedSize,
        alpha: Float,
    ) {
        when (orNull) {
            null -> {
                shaderKey = null
                brush = null
                lazyShader = null
                setShader(null)
            }

            is ColorHolder -> {
                // Alpha is folded into the color value, and setColorLong then drops any brush
                // shader.
                setColorLong(ColorMath.modulateAlpha(orNull.value, alpha))
            }

            is BrushValue -> {
                val loadedBrush = brush
                // Rebuilds when the brush changed or no shader exists for this size yet; an
                // Unspecified size skips the rebuild, and any earlier cached shader stays in use.
                if (loadedBrush != orNull || shaderKey?.let { it == size } != true) {
                    // packed value that marks an unspecified size
                    val isUnspecifiedSized = size == PackedSize.Unspecified
                    if (!isUnspecifiedSized) {
                        brush = orNull
                        shaderKey = size
                        lazyShader = derivedStateOf { orNull.createShader(size) }
                    }
                }
                // The delegate and its framework paint both wrap this object, so the shader lands
                // on this paint before alpha is applied.
                val holder = paintDelegate
                val shader = lazyShader?.value
                holder?.shader = shader
                (holder?.asFrameworkPaint() as Paint).setShader(shader)
                PaintAlphaUtils.applyAlpha(this, alpha)
            }
        }
    }

    fun setColorLong(value: Long) {
        // A packed value of 16 returns early and leaves color and shader untouched.
        if (value == 16L) return
        val argb = Color(value.toULong()).toArgb()
        this.setColor(argb)
        color = argb
        // Clearing the cache here means a later ShaderBrush call with the same brush and size
        // builds a fresh shader.
        shaderKey = null
        brush = null
        lazyShader = null
        setShader(null)
    }

    fun setDrawStyle(style: DrawStyle?) {
        if (style == null) return
        // Only Fill and Stroke change the paint; any other DrawStyle is just recorded.
        if (drawStyle != style) {
            drawStyle = style
            if (drawStyle == FillStyle) {
                setStyle(Paint.Style.FILL)
            } else if (drawStyle is StrokeStyle) {
                // Stroke settings are pushed in full each time, including the path effect.
                paintDelegate?.style = PaintingStyle.Stroke
                val drawStyleStroke = drawStyle as StrokeStyle
                (paintDelegate?.asFrameworkPaint() as Paint).setStrokeWidth(drawStyleStroke.width)
                (paintDelegate?.asFrameworkPaint() as Paint).setStrokeMiter(drawStyleStroke.miter)
                paintDelegate?.strokeJoin = drawStyleStroke.join
                paintDelegate?.strokeCap = drawStyleStroke.cap
                paintDelegate?.pathEffect = drawStyleStroke.pathEffect
            }
        }
    }
}
