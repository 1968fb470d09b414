package app.media

import app.signals.ExternalMediaSignalsHelper

/** Hands each playback's isPlaying changes to its helper (ActionHandler kind 8); none, none handled. */
class ExternalMediaSignalsCenter(var helper: ExternalMediaSignalsHelper?)
