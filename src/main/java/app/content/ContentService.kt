package app.content

import app.contentsource.ContentSource

/** The content service over its source, made when first used. */
class ContentService(@JvmField val source: Lazy<ContentSource>)
