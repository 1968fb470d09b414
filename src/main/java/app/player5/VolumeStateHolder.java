/*
 * Mirrors a set of audio state flows through ten flows of its own, so collectors can hold one
 * reference while the source behind it changes. Construction seeds each own flow with the current
 * value of the delegate, a mode-0 VolumeState by default. bind resets the job behind a
 * Default-dispatcher scope and launches one collector per flow from the given source into the
 * matching own flow. Every getter returns the holder's flow, not the source's.
 */
package app.player5;

import app.audio.ExtendedAudioFlows;
import app.collectors.StateCollector;
import app.concurrent.TaskScope;
import app.coroutine.LaunchInKt;
import app.jobs.JobHandle;
import database.support.SupportKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.concurrent.locks.ReentrantLock;

public final class VolumeStateHolder implements ExtendedAudioFlows {

    /**
     * current takes this lock around its read of delegate.
     */
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * In this class it is read only through current, by the constructor, to seed starting values.
     * bind does not change it.
     */
    public ExtendedAudioFlows delegate = new VolumeState(0);

    public final JobHandle job;

    public final TaskScope scope;

    public final MutableStateFlow skipSilence;

    public final MutableStateFlow shuffleMode;

    public final MutableStateFlow speed;

    public final MutableStateFlow loopMode;

    public final MutableStateFlow volume;

    public final MutableStateFlow isPlaying;

    public final MutableStateFlow duration;

    public final MutableStateFlow currentIndex;

    public final MutableStateFlow playbackState;

    public final MutableStateFlow bufferedPosition;

    public VolumeStateHolder() {
        JobHandle jobHandle = new JobHandle(false);
        this.job = jobHandle;
        this.scope = SupportKt.createScope(jobHandle, kotlinx.coroutines.Dispatchers.getDefault());
        // Each delegate flow is cast to MutableStateFlow to read its value, so the delegate's
        // getters must return mutable flows. With the default, for example, loopMode starts false
        // and volume starts NaN.
        this.skipSilence = StateFlowKt.MutableStateFlow(((MutableStateFlow) current().skipSilenceFlow()).getValue());
        this.shuffleMode = StateFlowKt.MutableStateFlow(((MutableStateFlow) current().shuffleModeFlow()).getValue());
        this.speed = StateFlowKt.MutableStateFlow(((MutableStateFlow) current().speedFlow()).getValue());
        this.loopMode = StateFlowKt.MutableStateFlow(((MutableStateFlow) current().loopModeFlow()).getValue());
        this.volume = StateFlowKt.MutableStateFlow(((MutableStateFlow) current().volumeFlow()).getValue());
        this.isPlaying = StateFlowKt.MutableStateFlow(((MutableStateFlow) current().isPlayingFlow()).getValue());
        this.duration = StateFlowKt.MutableStateFlow(((MutableStateFlow) current().durationFlow()).getValue());
        this.currentIndex = StateFlowKt.MutableStateFlow(((MutableStateFlow) current().currentIndexFlow()).getValue());
        this.playbackState = StateFlowKt.MutableStateFlow(((MutableStateFlow) current().playbackStateFlow()).getValue());
        this.bufferedPosition = StateFlowKt.MutableStateFlow(((MutableStateFlow) current().bufferedPositionFlow()).getValue());
    }

    public final ExtendedAudioFlows current() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            return this.delegate;
        } finally {
            reentrantLock.unlock();
        }
    }

    // Restarts forwarding of every flow of the given source into this holder's flows
    public final void bind(ExtendedAudioFlows flows) {
        // The job is reset before any of the ten forwarders is launched on the scope built over
        // it.
        this.job.resetJob();
        // The own flows keep their old values until each collector runs. A StateFlow source emits
        // its current value first, so every target catches up on that first emission.
        forward(flows.skipSilenceFlow(), this.skipSilence);
        forward(flows.shuffleModeFlow(), this.shuffleMode);
        forward(flows.speedFlow(), this.speed);
        forward(flows.loopModeFlow(), this.loopMode);
        forward(flows.volumeFlow(), this.volume);
        forward(flows.isPlayingFlow(), this.isPlaying);
        forward(flows.durationFlow(), this.duration);
        forward(flows.currentIndexFlow(), this.currentIndex);
        forward(flows.playbackStateFlow(), this.playbackState);
        forward(flows.bufferedPositionFlow(), this.bufferedPosition);
    }

    public final void forward(StateFlow source, MutableStateFlow target) {
        // launchIn returns at once. Collection of source then runs in scope on the Default
        // dispatcher, with each value handed to a StateCollector built over target in mode 1.
        StateCollector stateCollector = new StateCollector(target, 1);
        LaunchInKt.launchIn(source, this.scope, stateCollector);
    }

    @Override
    public final StateFlow bufferedPositionFlow() {
        return this.bufferedPosition;
    }

    @Override
    public final StateFlow currentIndexFlow() {
        return this.currentIndex;
    }

    @Override
    public final StateFlow durationFlow() {
        return this.duration;
    }

    @Override
    public final StateFlow isPlayingFlow() {
        return this.isPlaying;
    }

    @Override
    public final StateFlow loopModeFlow() {
        return this.loopMode;
    }

    @Override
    public final StateFlow playbackStateFlow() {
        return this.playbackState;
    }

    @Override
    public final StateFlow shuffleModeFlow() {
        return this.shuffleMode;
    }

    @Override
    public final StateFlow skipSilenceFlow() {
        return this.skipSilence;
    }

    @Override
    public final StateFlow speedFlow() {
        return this.speed;
    }

    @Override
    public final StateFlow volumeFlow() {
        return this.volume;
    }
}
