package app.media

/**
 * The media session's custom buttons; [action] is the custom action of the session command that a
 * button sends and the session's command handler matches.
 */
enum class ButtonType {
    PREVIOUS_PODCAST,
    NEXT_PODCAST,
    ADD_LIKE,
    REMOVE_LIKE,
    ADD_DISLIKE,
    REMOVE_DISLIKE;

    val action: String get() = name
}
