package tracks

/** One selectable track's format as the player's track lists show it. */
interface TrackFormat {
    val trackId: String?
    val label: String?
    val language: String?
    val iso3Language: String?
    val width: Int
    val height: Int
    val bitrate: Int
    val frameRate: Float
    val codecs: String?
    val manifestLanguage: String?
}
