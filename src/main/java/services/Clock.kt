package services

/** The clock that session acquisition is built with. */
interface Clock
