/*
 * Computes a loudness-normalisation gain and publishes it through the gain state flow, either at
 * once or as a timed step animation. The animation is launched on a scope built over its own job
 * and the main dispatcher. Each applyGain call resets that job before it reads the current gain,
 * so a new ramp starts from the value the flow holds at that moment.
 */
package app.player5;

import app.audio.EffectKind;
import app.concurrent.TaskScope;
import app.jobs.JobHandle;
import app.logtags.LogTags;
import app.audio.LoudnessNormalizationData;
import app.playbackcore.ThreadGuard;
import app.session.TimeConversions;
import database.support.SupportKt;
import kotlin.ranges.RangesKt;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class GainController {

    public LoudnessNormalizationData loudnessData;

    public final long defaultFadeDuration;

    public final MutableStateFlow<Float> gain;

    public EffectKind effectKind;

    public final JobHandle job;

    public final TaskScope scope;

    /**
     * Gain starts at 0 and the effect kind at None, so applyGain targets 0 until loudnessData is
     * set.
     */
    public GainController() {
        long jConvert = TimeConversions.convert(500, DurationUnit.MILLISECONDS);
        this.defaultFadeDuration = jConvert;
        LogTags.assign(this, "GainController");
        this.gain = StateFlowKt.MutableStateFlow(0.0f);
        this.effectKind = EffectKind.None;
        JobHandle jobHandle = new JobHandle(false);
        this.job = jobHandle;
        this.scope = SupportKt.createScope(jobHandle, ThreadGuard.mainDispatcher());
    }

    /**
     * duration is the ramp length, and position is passed on unchanged to the step animation.
     */
    public final void applyGain(long duration, long position) {
        this.job.resetJob();
        MutableStateFlow<Float> gainState = this.gain;
        float currentGain = ((Number) gainState.getValue()).floatValue();
        LoudnessNormalizationData loudnessNormalizationData = this.loudnessData;
        float targetGain;
        if (loudnessNormalizationData != null) {
            // Gain towards -14, capped so the peak stays under -1 unless the effect is active
            targetGain = -14.0f - loudnessNormalizationData.getIntegratedLoudnessDb();
            // Only a positive boost survives. For example, integrated loudness -20 gives 6, and a
            // true peak of -3 makes -3+6=3, which is not under -1, so with no active effect the
            // gain becomes -1-(-3)=2. A peak of -8 gives -2 and keeps 6.
            if (!(targetGain <= 0.0f)) {
                float truePeak = loudnessNormalizationData.getTruePeakDb();
                if (!(truePeak + targetGain < -1.0f) && !this.effectKind.active) {
                    // coerceAtLeast stops the capped gain from going negative when the true peak
                    // is already above -1.
                    targetGain = RangesKt.coerceAtLeast(-1.0f - truePeak, 0.0f);
                }
            } else {
                // Tracks at -14 or louder get 0, never a cut.
                targetGain = 0.0f;
            }
        } else {
            targetGain = 0.0f;
        }
        // A ramp is launched only for a positive duration and a real change. Otherwise the target
        // is written straight to the flow.
        if (duration > 0L && targetGain != currentGain) {
            StepAnimationCoroutine stepAnimationCoroutine = new StepAnimationCoroutine(duration, this, targetGain, currentGain, position, null);
            BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, stepAnimationCoroutine);
            return;
        }
        gainState.setValue(Float.valueOf(targetGain));
    }
}
