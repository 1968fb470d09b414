package dispatch

/** The image decoder the video player's media sources are made with, by kind (17: still frames). */
class Placeholder(val kind: Int)
