package applogging

/** The application's logger, as the database component is built with it. */
class AppLogger
