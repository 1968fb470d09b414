package format

import config.AppConfig
import fmradio.FmRadioStream

object StationFormat {
    /** The holding's title under a station's name; with tech names on, the tech name follows it. */
    fun subtitle(station: FmRadioStream, config: AppConfig): String? {
        val techName = station.techName
        if (!config.showTechNames || techName == null) return station.holdingTitle
        return listOfNotNull(station.holdingTitle, techName).joinToString(" · ")
    }
}
