/*
 * Function0 that reads whether the given ScrollableState is scrolling, so a snapshot flow can
 * observe the scroll state.
 */
package app.flow;

import androidx.compose.foundation.gestures.ScrollableState;

import kotlin.jvm.functions.Function0;

public final class ResultSupplier implements Function0
{
	public final int kind;
	public final ScrollableState source;

	public ResultSupplier(ScrollableState source, int i) {
		this.kind = i;
		this.source = source;
	}
	@Override
	public Object invoke() {
		// Kind is ignored, and every value returns source.isScrollInProgress().
		switch (this.kind) {
			default: {
				// Returns a boxed Boolean, read fresh from the state on each invoke.
				return this.source.isScrollInProgress();
			}
		}
	}
}
