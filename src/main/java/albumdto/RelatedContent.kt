package albumdto

/** Content related to an album; its "type" picks the subclass. */
abstract class RelatedContent
