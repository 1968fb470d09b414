package app.registry;

import fmradio.SharedPlaybackFmRadioEntity;

import payloads.Payload;

import requests.QueueRequest;

/**
 * Every case returns Object, so callers cast the result themselves.
 */
public interface Visitor {
    public Object empty();

    public Object fromPayload(Payload payload);

    public Object fromHeader(SharedPlaybackFmRadioEntity header);

    public Object fromRequest(QueueRequest request);

    public Object defaultValue();
}
