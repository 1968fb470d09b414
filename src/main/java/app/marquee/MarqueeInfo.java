/*
 * Immutable value describing a marquee: the content width, the width including spacing, the
 * viewport width and an animation duration in milliseconds. Equality, hashing and toString all use
 * the same four fields. EMPTY is the shared all-zero instance.
 */
package app.marquee;

import hashing.ComposerUtils;

public final class MarqueeInfo {
    public static final MarqueeInfo EMPTY = new MarqueeInfo(0, 0, 0, 0);
    public final float contentWidth;
    public final float contentWidthWithSpacing;
    public final int animationDurationMs;
    public final float viewportWidth;

    /**
     * Arguments run content width, width with spacing, viewport width, then duration; this differs
     * from the field declaration order, so callers must pass the viewport width third.
     */
    public MarqueeInfo(float contentWidth, float contentWidthWithSpacing, float viewportWidth,
            int animationDurationMs2) {
        this.contentWidth = contentWidth;
        this.contentWidthWithSpacing = contentWidthWithSpacing;
        this.viewportWidth = viewportWidth;
        animationDurationMs = animationDurationMs2;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarqueeInfo)) return false;
        MarqueeInfo other = (MarqueeInfo) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so an instance
        // built from -0.0 is not equal to EMPTY.
        if (Float.compare(contentWidth, other.contentWidth) != 0) return false;
        if (Float.compare(contentWidthWithSpacing,
                (other.contentWidthWithSpacing)) != 0) return false;
        if (Float.compare(viewportWidth, (other.viewportWidth)) != 0) return false;
        if (animationDurationMs != other.animationDurationMs) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds contentWidth times 31, then contentWidthWithSpacing and viewportWidth through
        // mixFloat with factor 31, then adds the duration's hash; the order matters for the value.
        return Integer.hashCode(animationDurationMs) + ComposerUtils.mixFloat(viewportWidth, ComposerUtils.mixFloat(
                contentWidthWithSpacing, Float.hashCode(contentWidth) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        float f = contentWidth;
        float f2 = contentWidthWithSpacing;
        float f3 = viewportWidth;
        int duration = animationDurationMs;
        // The field labels follow the declared fields, not the constructor argument order.
        return "MarqueeInfo(contentWidth=" + f + ", contentWidthWithSpacing=" + f2 + ", viewportWidth=" + f3 + ", animationDurationMs=" + duration + ")";
    }
}
