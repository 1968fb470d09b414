package app.dto3

/** An entity of an infinite-feed row; its "type" picks the subclass. */
abstract class EntityDto
