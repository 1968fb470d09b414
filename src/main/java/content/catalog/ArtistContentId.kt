package content.catalog

import app.playable.ContentId

/** The id of an artist in the catalog. */
class ArtistContentId : ContentId
