package app.playback3;

import logging.EventLogger;

/**
 * Declares no members, so every EventLogger method must already have a body.
 */
public final class PlayerEventLogger implements EventLogger {
}
