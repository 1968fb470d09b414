package common

/** An extra action of an artist page in the backend's JSON. */
class ExtraAction
