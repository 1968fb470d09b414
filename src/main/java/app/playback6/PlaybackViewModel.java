/*
 * Exposes to the UI a thumbnail state built from the repository's current stream, plus a
 * transformed copy of the repository's event flow.
 */
package app.playback6;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.common.EventFlow;
import app.flowmap.MappedFlow;
import app.flowutil.FlowUtils;
import app.inject.Injector;
import app.mapping.MappingFunction;
import app.queue2.PlaybackRepository;
import app.service.Service;
import app.thumbnail.NoThumbnail;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class PlaybackViewModel extends ViewModel {
    public final StateFlow state;
    public final EventFlow events;
    public final PlaybackRepository repository;
    public final Service service;

    public PlaybackViewModel(PlaybackRepository playbackRepository) {
        this.repository = playbackRepository;
        this.service = (Service) new Injector(17).value;
        // The current stream is mapped with this view model and then shared in its scope, so the
        // sharing ends when the view model is cleared.
        MappedFlow mappedFlow = new MappedFlow(playbackRepository.currentStream, 11, this);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        NoThumbnail initialState = NoThumbnail.INSTANCE;
        // Upstream stops 5000 ms after the last subscriber leaves, the cached value never expires,
        // and NoThumbnail is shown until the first mapped value arrives.
        this.state = FlowKt.stateIn(mappedFlow, scope, SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), initialState);
        MappingFunction mappingFunction = new MappingFunction(12);
        this.events = FlowUtils.transform(playbackRepository.events, mappingFunction);
    }
}
