package app.playback2

import app.io.ValueProvider

/** A command for a session's source, with the provider it was made with (MultiTask's last branch). */
class PlaybackCommand(val source: Any?, val provider: ValueProvider)
