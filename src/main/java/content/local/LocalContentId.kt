package content.local

import app.playable.ContentId

/** The id of a file stored on the device. */
class LocalContentId : ContentId
