/*
 * Reports dropped and rendered frame counts and the video's width and height as integers.
 */
package app.playback3;

public interface Stats {
     int getDroppedFrames();

     int getRenderedFrames();

     int getVideoHeight();

     int getVideoWidth();
}
