/*
 * Creates each thread through the executors' default factory and gives it one fixed name, so every
 * thread it makes carries the same name.
 */
package app.playback3;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class YandexThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = Executors.defaultThreadFactory().newThread(runnable);
        newThread.setName("YP:YandexPlayer");
        return newThread;
    }
}
