package app.storage

/** The executors the databases run their queries and transactions on. */
class StorageExecutors
