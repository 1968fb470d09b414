package content.catalog

import app.playable.ContentId

/** The id of a track in the catalog. */
class TrackContentId : ContentId
