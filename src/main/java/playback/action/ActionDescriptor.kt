package playback.action

/** What the shared player adapter hands its playback errors to ("SharedPlayerErrorHandler"). */
interface ActionDescriptor
