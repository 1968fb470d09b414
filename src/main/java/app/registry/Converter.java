/*
 * Maps a Playable or an FmRadioPlayable to a result, with one method per input type.
 */
package app.registry;

import fmradio.FmRadioPlayable;

import app.playable.Playable;

public interface Converter {
    public Object fromTrack(Playable track);

    public Object fromEvent(FmRadioPlayable event);
}
