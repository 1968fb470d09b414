package strings

/** [text] padded on the left with zeros to [width] characters, e.g. (8, "FF") gives "000000FF". */
fun fixedWidth(width: Int, text: String): String = text.padStart(width, '0')
