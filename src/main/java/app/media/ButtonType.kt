package app.media

/**
 * The media session's custom buttons; [action] is the custom action of the session command that a
 * button sends (session2.SessionCommandFactory makes the same commands) and the session's command
 * handler matches.
 */
enum class ButtonType(val action: String) {
    PREVIOUS_PODCAST("seekBackward"),
    NEXT_PODCAST("seekForward"),
    ADD_LIKE("actionLike"),
    REMOVE_LIKE("actionUndoLike"),
    ADD_DISLIKE("actionDislike"),
    REMOVE_DISLIKE("actionUndoDislike"),
}
