package model

/** The "action" object of a mix entity in the backend's JSON. */
class MixAction
