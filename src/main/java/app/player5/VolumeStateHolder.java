package app.player5;

import app.audio.ExtendedAudioFlows;
import app.collectors.StateCollector;
import app.concurrent.TaskScope;
import app.coroutine.PlaylistUtilsKt;
import app.jobs.JobHandle;
import database.support.SupportKt;
import Ud.d0_2;
import Ud.f0_2;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The flow objects here are final and never change. bind only changes what feeds them.
 */
public final class VolumeStateHolder implements ExtendedAudioFlows {

    public final ReentrantLock lock = new ReentrantLock();

    /**
     * Read under the lock. In the constructor its values seed every flow.
     */
    public ExtendedAudioFlows delegate = new VolumeState(0);

    public final JobHandle job;

    public final TaskScope scope;

    public final f0_2 skipSilence;

    public final f0_2 shuffleMode;

    public final f0_2 speed;

    public final f0_2 loopMode;

    public final f0_2 volume;

    public final f0_2 isPlaying;

    public final f0_2 duration;

    public final f0_2 currentIndex;

    public final f0_2 playbackState;

    public final f0_2 bufferedPosition;

    public VolumeStateHolder() {
        JobHandle jobHandle = new JobHandle(false);
        this.job = jobHandle;
        this.scope = SupportKt.createScope(jobHandle, Rd.K_2.b);
        // Each flow starts at the delegate's current value, so readers see a value before any
        // bind.
        this.skipSilence = Ud.S_2.b(((f0_2) current().skipSilenceFlow()).getValue());
        this.shuffleMode = Ud.S_2.b(((f0_2) current().shuffleModeFlow()).getValue());
        this.speed = Ud.S_2.b(((f0_2) current().speedFlow()).getValue());
        this.loopMode = Ud.S_2.b(((f0_2) current().loopModeFlow()).getValue());
        this.volume = Ud.S_2.b(((f0_2) current().volumeFlow()).getValue());
        this.isPlaying = Ud.S_2.b(((f0_2) current().isPlayingFlow()).getValue());
        this.duration = Ud.S_2.b(((f0_2) current().durationFlow()).getValue());
        this.currentIndex = Ud.S_2.b(((f0_2) current().currentIndexFlow()).getValue());
        this.playbackState = Ud.S_2.b(((f0_2) current().playbackStateFlow()).getValue());
        this.bufferedPosition = Ud.S_2.b(((f0_2) current().bufferedPositionFlow()).getValue());
    }

    /**
     * The lock guards only the read. The returned source is used after the lock is released.
     */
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
        // Reset first, so the collectors launched below run in a fresh job.
        this.job.resetJob();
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

    /**
     * Launches one collector in this holder's scope that writes source values into target.
     */
    public final void forward(d0_2 source, f0_2 target) {
        StateCollector stateCollector = new StateCollector(target, 1);
        PlaylistUtilsKt.launchIn(source, this.scope, stateCollector);
    }

    @Override
    public final d0_2 bufferedPositionFlow() {
        return this.bufferedPosition;
    }

    @Override
    public final d0_2 currentIndexFlow() {
        return this.currentIndex;
    }

    @Override
    public final d0_2 durationFlow() {
        return this.duration;
    }

    @Override
    public final d0_2 isPlayingFlow() {
        return this.isPlaying;
    }

    @Override
    public final d0_2 loopModeFlow() {
        return this.loopMode;
    }

    @Override
    public final d0_2 playbackStateFlow() {
        return this.playbackState;
    }

    @Override
    public final d0_2 shuffleModeFlow() {
        return this.shuffleMode;
    }

    @Override
    public final d0_2 skipSilenceFlow() {
        return this.skipSilence;
    }

    @Override
    public final d0_2 speedFlow() {
        return this.speed;
    }

    @Override
    public final d0_2 volumeFlow() {
        return this.volume;
    }
}
