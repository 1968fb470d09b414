/*
 * Continuation object for TrackUrlResolver.resolve, keeping that call's locals (name, value,
 * resolver, track id, timestamp) alive across a suspension.
 */
package app.dispatch2;

import app.track.model.TrackId;

import java.security.NoSuchAlgorithmException;

import rc.c_2;

public final class AuthContinuation extends c_2 {
    public String name;
    public String value;
    public TrackUrlResolver resolver;
    public TrackId trackId;
    public long timestamp;
    public Object result;
    public int label;
    public final TrackUrlResolver owner;

    public AuthContinuation(TrackUrlResolver TrackUrlResolver, c_2 rcContinuation) {
        super(rcContinuation);
        this.owner = TrackUrlResolver;
    }

    @Override
    public final Object k(Object obj) throws NoSuchAlgorithmException {
        // Stores the resumed value and sets the sign bit of label, then re-enters resolve with
        // null arguments and this object as the continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolve(null, null, null, this);
    }
}
