package app.playback.tracks

/** One of the player's tracks (audio, subtitles or video), as handed to PlayerStateListener. */
interface Track
