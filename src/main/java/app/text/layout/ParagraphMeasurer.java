/*
 * Converts a line count into height constraints for text in a given style. On first use it
 * measures a one-line and a two-line sample, then caches the one-line height and the extra height
 * per line in baseWidth and widthStep. Later calls reuse those two values, so the style, density
 * and font resolver fixed in the constructor must not change. Only the minimum height of the
 * incoming constraints is replaced.
 */
package app.text.layout;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class ParagraphMeasurer {
    public final LayoutDirection density;
    public final TextStyle textStyle;
    public final Density constraints;
    public final FontFamily.Resolver fontFamilyResolver;
    public final TextStyle resolvedStyle;
    /**
     * Holds the measured height of the one-line sample, or NaN before the first measurement.
     */
    public float baseWidth;
    /**
     * Holds the height each extra line adds, or NaN before the first measurement.
     */
    public float widthStep;
    public static ParagraphMeasurer cachedInstance;

    public ParagraphMeasurer(LayoutDirection density, TextStyle textStyle, Density constraints2,
            FontFamily.Resolver fontFamilyResolver2) {
        this.density = density;
        this.textStyle = textStyle;
        constraints = constraints2;
        fontFamilyResolver = fontFamilyResolver2;
        // Defaults are resolved against the layout direction once, so every measurement uses the
        // same resolved style.
        resolvedStyle = TextStyleKt.resolveDefaults(textStyle, density);
        // NaN marks the cache as empty; if either field is NaN, both samples are measured again.
        widthStep = Float.NaN;
        baseWidth = Float.NaN;
    }

    // Measures one- and two-line sample text once, then raises the minimum height of the
    // given constraints so that lineNumber lines fit, capped at the maximum height.
    public final long getOffsetForLine(int lineNumber, long range) {
        float w = baseWidth;
        float step = widthStep;
        if (Float.isNaN(w) || Float.isNaN(step)) {
            String text = TextConstants.NEWLINE;
            // Unbounded constraints let the sample be measured without wrapping to a width.
            long l = ConstraintsKt.Constraints(0, Constraints.Infinity, 0, Constraints.Infinity);
            w = measuring.ParagraphFactory.create(text, resolvedStyle, l, constraints,
                    fontFamilyResolver, null, 1, 96).getHeight();
            String twoLineText = TextConstants.DOUBLE_NEWLINE;
            long l2 = ConstraintsKt.Constraints(0, Constraints.Infinity, 0, Constraints.Infinity);
            float height2 = measuring.ParagraphFactory.create(twoLineText, resolvedStyle, l2,
                    constraints, fontFamilyResolver, null, 2, 96).getHeight();
            // For example, a 20 px one-line sample and a 44 px two-line sample give a step of 24.
            step = height2 - w;
            baseWidth = w;
            widthStep = step;
        }
        // For one line, the incoming minimum height is kept unchanged.
        int offset = lineNumber == 1 ? unit.ConstraintValues.minHeight(range) : 0;
        if (lineNumber != 1) {
            // With base 20 and step 24, three lines give round(24 × 2 + 20) = 68.
            int computed = Math.round(step * (lineNumber - 1) + w);
            // A negative result leaves offset at 0: lineNumber 0 with base 20 and step 24 gives
            // -4.
            if (computed >= 0) {
                offset = computed;
            }
            int maxHeight = unit.ConstraintValues.maxHeight(range);
            // The maximum height caps the result: 68 with a maximum of 60 becomes 60, while an
            // Infinity maximum leaves it as is.
            if (offset > maxHeight) {
                offset = maxHeight;
            }
        }
        // Both widths and the maximum height pass through unchanged; only the minimum height is
        // replaced.
        return ConstraintsKt.Constraints(unit.ConstraintValues.minWidth(range),
                unit.ConstraintValues.maxWidth(range), offset, unit.ConstraintValues.maxHeight(range));
    }
}
