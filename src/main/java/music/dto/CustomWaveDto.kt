package music.dto

/** The "customWave" object (the wave button of a playlist or artist) in the backend's JSON. */
class CustomWaveDto
