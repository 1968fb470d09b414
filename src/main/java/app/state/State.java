package app.state;

/** The station state a StationContinuation frame keeps across a suspension. */
public interface State {
}
