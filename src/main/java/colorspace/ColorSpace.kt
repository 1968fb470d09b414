package colorspace

import animation2.HashCombiner

/**
 * A [ColorSpace] is identified by a non-empty name, a color model and an id.
 */
abstract class ColorSpace(name: String, model: Long, id: Int) {
    /**
     * Returns the name of this color space.
     */
    val name: String

    /**
     * Returns the model of this color space.
     */
    val model: Long

    /**
     * Returns the ID for this color space.
     */
    val id: Int

    /**
     * Creates a new instance of [ColorSpace].
     *
     * @param name The name of the color space, must contain at least 1 character.
     * @param model The color model of the color space
     * @param id An ID for this color space
     *
     * @throws IllegalArgumentException If the name has a length of 0,
     * or if the id is < -1 or > 63
     */
    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        // Ids outside -1..63 are rejected, so -1 is accepted along with 0 through 63.
        require(!(id < -1 || id > 63)) { "The id must be between -1 and 63" }

        this.name = name
        this.model = model
        this.id = id
    }

    /**
     * Returns the minimum value for the component at [index].
     */
    abstract fun getMinValue(index: Int): Float

    /**
     * Returns the maximum value for the component at [index].
     */
    abstract fun getMaxValue(index: Int): Float

    /**
     * Packs three component values into a [Long].
     */
    abstract fun packRgb(red: Float, green: Float, blue: Float): Long

    /**
     * Computes a single value from three component values.
     */
    abstract fun getLuminance(r: Float, g: Float, b: Float): Float

    /**
     * Packs four component values together with [colorSpace] into a [Long].
     */
    abstract fun packRgba(
        red: Float,
        green: Float,
        blue: Float,
        alpha: Float,
        colorSpace: ColorSpace
    ): Long

    /**
     * Whether this [ColorSpace] uses a custom range; false unless overridden.
     */
    open fun usesCustomRange(): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means instances of two different subclasses are never equal,
        // even with the same name, model and id.
        if (other == null || javaClass != other.javaClass) return false

        val colorSpace = other as ColorSpace
        if (id != colorSpace.id) return false
        // The id is checked first; the model is compared through ColorModel.isEqual rather than
        // plain ==.
        return name == colorSpace.name && ColorModel.isEqual(model, colorSpace.model)
    }

    override fun hashCode(): Int {
        var result = name.hashCode() * 31
        // Combines the same three fields that equals compares: name, then model, then id.
        result = HashCombiner.combine(model.hashCode(), result, 31)
        result += id
        return result
    }

    /**
     * @return a human-readable representation of this color space
     */
    final override fun toString(): String {
        return "$name (id=$id, model=${ColorModel.asString(model)})"
    }
}
