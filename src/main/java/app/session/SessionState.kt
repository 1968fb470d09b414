package app.session

/** The session state the playback graph's resume hands to its flow (ResumeContinuation.holder). */
class SessionState
