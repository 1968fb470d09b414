package selection

/** The entry that turns the track off. */
class DisabledTrack : SelectionTrack
