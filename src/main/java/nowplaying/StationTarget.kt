package nowplaying

import fmradio.FmRadioStream

/** The station a row stands for, compared with what the player has. */
class StationTarget(val station: FmRadioStream)
