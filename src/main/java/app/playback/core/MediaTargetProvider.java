package app.playback.core;

import app.playable.MediaOutputTarget;

import Ud.S_2;
import Ud.f0_2;

public final class MediaTargetProvider {

    public final f0_2 target;

    public MediaTargetProvider() {
        // target starts as MediaOutputTarget.DEFAULT, never null after construction.
        target = S_2.b(MediaOutputTarget.DEFAULT);
    }
}
