package app.text.layout;

import font.FontResolver;
import textstyle.TextStyle;
import unit.Density;
import unit.UnitConverter;

/**
 * Caches per-line text height for one style, density and font resolver, so later calls reuse the
 * first measurement.
 */
public final class ParagraphMeasurer {
    public final Density density;
    public final TextStyle textStyle;
    public final UnitConverter constraints;
    public final FontResolver fontFamilyResolver;
    public final TextStyle resolvedStyle;
    public float baseWidth;
    public float widthStep;
    public static ParagraphMeasurer cachedInstance;

    public ParagraphMeasurer(Density density, TextStyle textStyle, UnitConverter constraints2,
            FontResolver fontFamilyResolver2) {
        this.density = density;
        this.textStyle = textStyle;
        constraints = constraints2;
        fontFamilyResolver = fontFamilyResolver2;
        resolvedStyle = styling.StyleDefaults.resolve(textStyle, density);
        // NaN marks both values as not yet measured; getOffsetForLine fills them on first use.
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
            long l = app.ui2.ConstraintsFactory.createDefault(0, 0, 15);
            w = measuring.ParagraphFactory.create(text, resolvedStyle, l, constraints,
                    fontFamilyResolver, null, 1, 96).getHeight();
            String twoLineText = TextConstants.DOUBLE_NEWLINE;
            long l2 = app.ui2.ConstraintsFactory.createDefault(0, 0, 15);
            float height2 = measuring.ParagraphFactory.create(twoLineText, resolvedStyle, l2,
                    constraints, fontFamilyResolver, null, 2, 96).getHeight();
            // Two-line height minus one-line height is the extra height per added line, e.g. 44 -
            // 20 = 24.
            step = height2 - w;
            baseWidth = w;
            widthStep = step;
        }
        int offset = lineNumber == 1 ? unit.ConstraintValues.minHeight(range) : 0;
        if (lineNumber != 1) {
            // With step 24 and one-line height 20, three lines give round(24 * 2 + 20) = 68. A
            // negative result leaves offset at 0.
            int computed = Math.round(step * (lineNumber - 1) + w);
            if (computed >= 0) {
                offset = computed;
            }
            int maxHeight = unit.ConstraintValues.maxHeight(range);
            if (offset > maxHeight) {
                offset = maxHeight;
            }
        }
        // Only the minimum height changes; widths and maximum height pass through from range.
        return app.ui2.ConstraintsFactory.create(unit.ConstraintValues.minWidth(range),
                unit.ConstraintValues.maxWidth(range), offset, unit.ConstraintValues.maxHeight(range));
    }
}
