package app.io

/** Handed with a playback session's source into a PlaybackCommand (MultiTask's last branch). */
interface ValueProvider
