package app.model

import app.levels.Level

/** An event carrying a level. */
class LevelEvent(val level: Level)
