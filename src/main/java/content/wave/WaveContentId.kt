package content.wave

import app.playable.ContentId

/** The id of a wave (an endless personal stream). */
class WaveContentId : ContentId
