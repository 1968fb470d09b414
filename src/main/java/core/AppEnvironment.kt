package core

/** What the disclaimers database builder is given besides its open factory (it takes nothing from it). */
class AppEnvironment
