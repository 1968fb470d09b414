package app.model

/** An event handed to an EventProcessor. */
interface Event
