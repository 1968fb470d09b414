package app.filter

import app.playable.ContentId

/** The id of a filter over content, as Resolver.fromFilter takes it. */
interface FilterId : ContentId
