/*
 * Computes one of four values from an ArtistScreenState each time it is invoked, picked by
 * selector. 0 parses rawStrings into disclaimers and 1 parses them into typed values, dropping
 * strings that fail to parse. 2 combines the owner's lazy disclaimers and ratings. Any other
 * number builds a ColorPalette from the owner's color map.
 */
package app.music.model

import app.artist.ArtistKeyParser
import app.media5.parseTypedValue
import app.producer.Producer
import app.util.ComponentHelper

class DerivedValueSupplier(private val owner: ArtistScreenState, private val selector: Int) : Producer<Any?> {
    override fun invoke(): Any? = when (selector) {
        0 -> owner.rawStrings.mapNotNull(ArtistKeyParser::parseDisclaimer).toCollection(ArrayList())
        1 -> owner.rawStrings.mapNotNull(String::parseTypedValue).toCollection(ArrayList())
        2 -> {
            val disclaimers = owner.disclaimers.value
            val ratings = owner.ratings.value
            ComponentHelper.resolveDisclaimerRating(disclaimers, ratings)
        }
        else -> {
            val colors = owner.colors
            // Each color falls back to a second key when the first is missing or null: main_h_s_l
            // to average, and text_h_s_l to waveText; if both are absent the field is null.
            ColorPalette(colors["main_h_s_l"] ?: colors["average"], colors["text_h_s_l"] ?: colors["waveText"])
        }
    }
}
