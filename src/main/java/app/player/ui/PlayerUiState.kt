package app.player.ui

/** The player screen's state, as the player module binds it. */
class PlayerUiState
