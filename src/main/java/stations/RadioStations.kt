package stations

/** The radio stations: loaded through [loader] (FmRadioStreamLoader), kept in [repository] (DatabaseRepository); ModuleFactory(24). */
class RadioStations(val loader: Lazy<*>, val repository: Lazy<*>)
