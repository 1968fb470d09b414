package content.catalog

import app.playable.ContentId

/** The id of an album in the catalog. */
class AlbumContentId : ContentId
