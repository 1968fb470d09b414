package content.generated

import app.playable.ContentId

/** The id of content generated for the listener. */
class GeneratedContentId : ContentId
