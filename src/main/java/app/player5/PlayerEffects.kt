package app.player5

/** The audio effects a player session applies, as EffectEmitter hands them to its loader. */
class PlayerEffects
