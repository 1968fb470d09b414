/*
 * Pairs a theme with a resource id as a hash key; equality and hash both use exactly these two
 * fields, so equal keys always land in the same bucket.
 */
package app.cache

import android.content.res.Resources

/**
 * Cache key made of a theme and a resource id.
 */
class ThemeKey(val theme: Resources.Theme, val id: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeKey) return false

        if (theme != other.theme) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String = "Key(theme=$theme, id=$id)"
}
