package app.display

import app.levels.Level
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the level a level event sets (ActionHandler kind 4). */
class LevelHolder(val target: MutableStateFlow<Level?>)
