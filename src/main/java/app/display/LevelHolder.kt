package app.display

/** Holds the target a level event is read for (ActionHandler kind 4). */
class LevelHolder(val target: Any?)
