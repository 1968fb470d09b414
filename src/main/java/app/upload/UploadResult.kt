package app.upload

/** How an upload pass's batch went: on FAILURE its rows stay stored for a later pass. */
enum class UploadResult { SUCCESS, FAILURE }
