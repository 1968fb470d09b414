/*
 * Holds the state of a suspended PlaybackGraph.resume call. k stores the resumed value and sets
 * the sign bit of label, then calls resume with four nulls and itself. The session state and flow
 * collector saved here survive the suspension.
 */
package app.playback5;

import app.session.SessionState;

import rc.c_2;

public final class ResumeContinuation extends c_2 {

    public final PlaybackGraph graph;
    public Object result;
    public int label;

    public SessionState holder;
    public kotlinx.coroutines.flow.FlowCollector<Object> flow;

    public ResumeContinuation(PlaybackGraph graph, c_2 continuation) {
        super(continuation);
        this.graph = graph;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return graph.resume(null, null, null, null, this);
    }
}
