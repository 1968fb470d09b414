package app.registry;

import fmradio.FmRadioPlayable;

import tracks.TrackItem;

/**
 * Turns either a track or a playable event into a result object.
 */
public interface Converter {
    public Object fromTrack(TrackItem track);

    public Object fromEvent(FmRadioPlayable event);
}
