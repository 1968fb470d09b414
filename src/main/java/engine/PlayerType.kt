package engine

/** The kind of player a playable needs; PlayerProvider.replacePlayer swaps to it. */
enum class PlayerType {
    IDLE,
    TEST,
    MEDIA_PLAYER,
    EXO_PLAYER,
    CHROMECAST,
    GLAGOL_CAST,
    YNISON_CAST,
    VIDEO_CLIP,
}
