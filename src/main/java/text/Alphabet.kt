package text

/** The alphabets that names are written in. */
enum class Alphabet {
    LATIN,
    CYRILLIC,
    ARABIAN,
}
