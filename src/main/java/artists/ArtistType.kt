package artists

/** The kinds of artist a screen tells apart; a podcast shows its description instead of names. */
enum class ArtistType { COMMON, PODCAST, COMPILATION, SINGLE, ASMR, NOISE, RADIO_RECORD, FAIRY_TALE, AUDIOBOOK }
