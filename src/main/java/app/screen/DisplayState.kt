package app.screen

/** What the station screen shows, whatever its display type: its stations. */
class DisplayState(@JvmField val stations: ArrayList<*>)
