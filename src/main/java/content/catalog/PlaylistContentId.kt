package content.catalog

import app.playable.ContentId

/** The id of a playlist in the catalog. */
class PlaylistContentId : ContentId
