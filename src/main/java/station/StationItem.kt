package station

import fmradio.FmRadioStream

/** A station as the content of a media item. */
class StationItem(val station: FmRadioStream)
