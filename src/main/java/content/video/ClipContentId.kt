package content.video

import app.playable.ContentId

/** The id of a clip. */
class ClipContentId : ContentId
