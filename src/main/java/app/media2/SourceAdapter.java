/*
 * Holds an EventReporter behind the SourceListener type and overrides none of its methods.
 */
package app.media2;

import app.analytics.EventReporter;

import listeners.SourceListener;

public final class SourceAdapter implements SourceListener
{
    public final EventReporter source;
    
    public SourceAdapter(final EventReporter source) {
        this.source = source;
    }
}
