/*
 * Declares three methods returning String, one of which takes an ExoPlayer Format.
 */
package app.text;

public interface TextSource {
    String k();

    String o();

    String t(com.google.android.exoplayer2.Format value);
}
