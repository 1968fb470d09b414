package stalled

/** Gives the stall tracker extra details about a stall; the tracker asks it for none yet. */
interface ExtraStalledInfoProvider
