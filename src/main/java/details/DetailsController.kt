package details

import fmradio.FmRadioStream

/** Keeps the station whose details are shown. */
class DetailsHolder {
    var currentStation: FmRadioStream? = null
}

class DetailsController(val holder: DetailsHolder = DetailsHolder())
