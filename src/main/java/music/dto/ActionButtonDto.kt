package music.dto

/** The "actionButton" object of a playlist in the backend's JSON. */
class ActionButtonDto
