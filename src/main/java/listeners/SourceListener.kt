package listeners

/** Listens to a playback source's events; the adapters that implement it declare no member yet. */
interface SourceListener
