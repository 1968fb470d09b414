package audio

import app.remote.model.FadeRange

/** A track's fade-in and fade-out bounds, as the player configuration carries them. */
typealias Fade = FadeRange
