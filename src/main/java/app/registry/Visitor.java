/*
 * Maps a Payload, a SharedPlaybackFmRadioEntity or a Request to a result, and also offers two
 * no-argument results, empty and defaultValue.
 */
package app.registry;

import fmradio.SharedPlaybackFmRadioEntity;

import app.entity.Payload;

import app.request.Request;

public interface Visitor {
    public Object empty();

    public Object fromPayload(Payload payload);

    public Object fromHeader(SharedPlaybackFmRadioEntity header);

    public Object fromRequest(Request request);

    public Object defaultValue();
}
