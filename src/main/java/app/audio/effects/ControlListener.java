/*
 * Declares seven callbacks: a state flow getter, methods taking an int and a float, a
 * ProcessorType getter, a VolumeState update and two no-argument methods.
 */
package app.audio.effects;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.audio.ProcessorType;
import app.player5.VolumeState;

public interface ControlListener {
    public abstract MutableStateFlow b();

    public abstract void c(int value);

    public abstract void d(float value);

    public abstract ProcessorType e();

    public abstract void f();

    public abstract void g(VolumeState volumeState);

    public abstract void a();
}
