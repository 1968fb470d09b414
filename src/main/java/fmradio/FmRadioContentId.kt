/*
 * Wraps a string identifier as a ContentId whose equality, hash and text form depend only on that
 * string.
 */
package fmradio

import app.playable.ContentId

class FmRadioContentId(val contentId: String) : ContentId {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is FmRadioContentId -> false
        contentId != other.contentId -> false
        else -> true
    }

    override fun hashCode() = contentId.hashCode()

    override fun toString() = "FmRadioContentId(id=$contentId)"
}
