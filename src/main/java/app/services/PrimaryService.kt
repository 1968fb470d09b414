package app.services

/** One of the three application-wide services the root graph binds by type. */
class PrimaryService : app.service.Service
