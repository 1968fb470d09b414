package app.text.style

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import colors.ColorMath
import drawstyle.DrawStyle
import drawstyle.FillStyle
import drawstyle.StrokeStyle
import geometry.PackedOffset
import geometry.PackedSize
import graphics.Brush
import graphics.BrushValue
import graphics.ColorHolder
import graphics.ShadowSpec
import paintcompat.PaintHolder
import state.SnapshotStateUtils
import state.StateValue
import textstyle.Node2

/**
 * TextPaint that remembers the last decoration, shadow, brush and draw style it applied, and skips
 * the paint calls when the same value is set again.
 */
class StyledTextPaint(
    flags: Int,
) : TextPaint(flags) {

    /**
     * The getter creates a PaintHolder wrapping this paint on first read, so it never returns null
     * and the safe calls below always run.
     */
    var paintDelegate: PaintHolder? = null
        get() = field ?: PaintHolder(this).also { field = it }

    @JvmField
    var color = 0
    var shadow: ShadowSpec? = null
    var textDecoration: Node2? = null
    var brush: Brush? = null
    var shaderKey: PackedSize? = null
    var lazyShader: StateValue<Shader?>? = null
    var drawStyle: DrawStyle? = null

    fun setColorValue(colorValue: Int) {
        // The delegate is updated before the color field, and only when the value really changes.
        if (Brush.valuesEqual(colorValue, color)) return
        paintDelegate?.setColorValue(colorValue)
        color = colorValue
    }

    fun setDecorationStyle(decoration: Node2?) {
        // Null means "keep the current decoration"; it never clears underline or strike-through.
        if (decoration == null)
            return
        if (textDecoration == decoration)
            return
        textDecoration = decoration
        // Bit 1 of the mask is underline and bit 2 is strike-through; for example, mask 3 turns on
        // both.
        isUnderlineText = (decoration.mask and 1) == 1
        isStrikeThruText = (decoration.mask and 2) == 2
    }

    fun setShadowStyle(style: ShadowSpec?) {
        if (style == null)
            return
        if (shadow == style)
            return
        shadow = style
        if (shadow == ShadowSpec.NONE) {
            clearShadowLayer()
        } else {
            val floatRadius = style.blurRadius
            setShadowLayer(
                if (floatRadius == 0f) Float.MIN_VALUE else floatRadius,
                PackedOffset.xOf(style.offset),
                PackedOffset.yOf(style.offset),
                Brush.toArgb(style.color)
            )
        }
    }

    fun setBrush(
        orNull: Brush?,
        size: Long,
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
                // Alpha is folded into the solid color, and setColorLong also drops any cached
                // shader.
                setColorLong(ColorMath.modulateAlpha(orNull.color, alpha))
            }

            is BrushValue -> {
                val loadedBrush = brush
                // The shader is rebuilt only when the brush or the size differs from the cached
                // pair.
                if (loadedBrush != orNull || shaderKey?.let { PackedSize.areEqual(it.packedValue, size) } != true) {
                    // packed value that marks an unspecified size
                    val isUnspecifiedSized = size == 9205357640488583168L
                    // With an unspecified size the cache is left untouched, so the previous
                    // shader, if any, is still applied below.
                    if (!isUnspecifiedSized) {
                        brush = orNull
                        shaderKey = PackedSize(size)
                        lazyShader = SnapshotStateUtils.derive(
                            ShaderProvider(0, size, orNull)
                        )
                    }
                }
                val holder = paintDelegate
                val shader = lazyShader?.value
                holder?.shader = shader
                (holder?.paint as Paint).setShader(shader)
                // Alpha is applied after the shader so it also affects shader drawing.
                PaintAlphaUtils.applyAlpha(this, alpha)
            }
        }
    }

    fun setColorLong(value: Long) {
        if (value == 16L) return
        this.setColor(Brush.toArgb(value))
        // A solid color invalidates the brush cache, so the next BrushValue always builds a new
        // shader.
        shaderKey = null
        brush = null
        lazyShader = null
        setShader(null)
    }

    fun setDrawStyle(style: DrawStyle?) {
        if (style == null) return
        if (drawStyle != style) {
            drawStyle = style
            if (drawStyle == FillStyle.FILL) {
                setStyle(Paint.Style.FILL)
            } else if (drawStyle is StrokeStyle) {
                // Stroke settings are pushed in full each time, and any path effect is cleared.
                paintDelegate?.setStyleMode(1)
                val drawStyleStroke = drawStyle as StrokeStyle
                (paintDelegate?.paint as Paint).setStrokeWidth(drawStyleStroke.strokeWidth)
                (paintDelegate?.paint as Paint).setStrokeMiter(drawStyleStroke.miter)
                paintDelegate?.setStrokeJoinValue(drawStyleStroke.join)
                paintDelegate?.setStrokeCapValue(drawStyleStroke.cap)
                (paintDelegate?.paint as Paint).setPathEffect(null)
            }
        }
    }
}
