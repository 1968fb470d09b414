package app.media

import androidx.media3.session.CommandButton

/** How the media session is shown to controllers: the custom buttons sent to each one on connect. */
class SessionConfig(val customLayout: List<CommandButton>)
