package content.video

import app.playable.ContentId

/** The id of a video. */
class VideoContentId : ContentId
