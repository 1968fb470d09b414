package app.dispatch

/**
 * The key a report limit counts an event under ([kind] as SharedNetworkReporter numbers its
 * limits): the url scheme of a timed request (0) or of a failed one (2); other events are their
 * own key; a station (28) is keyed by its model's id.
 */
class KeySelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? = when (kind) {
        0 -> (event as EventContext).request.variations
        2 -> (event as Request).kind.variations
        // A station list's item key: the id of the station's model (as ModuleFactory(28) keys it).
        28 -> (event as station.ui.StationUiData).model.id
        else -> event
    }
}
