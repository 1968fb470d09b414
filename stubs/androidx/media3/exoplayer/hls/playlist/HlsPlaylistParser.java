// Stands in for media3-exoplayer-hls's HlsPlaylistParser: reads a multivariant playlist's variant
// addresses, or a media playlist's segments (#EXTINF, #EXT-X-BYTERANGE, #EXT-X-KEY, #EXT-X-MAP).
package androidx.media3.exoplayer.hls.playlist;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.util.UriUtil;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsPlaylistParser implements ParsingLoadable.Parser<HlsPlaylist> {
    private static final Pattern URI = Pattern.compile("URI=\"(.+?)\"");
    private static final Pattern BYTERANGE = Pattern.compile("BYTERANGE=\"(\\d+(?:@\\d+)?)\"");

    @Override
    public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
        String baseUri = uri.toString();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        List<Uri> variants = new ArrayList<>();
        List<HlsMediaPlaylist.Segment> segments = new ArrayList<>();
        boolean variantNext = false;
        long startUs = 0;
        long durationUs = 0;
        long[] range = {0, C.LENGTH_UNSET};
        long nextOffset = 0;
        String keyUri = null;
        HlsMediaPlaylist.Segment init = null;
        // Unlike media3's parser, this one reads the lines without first requiring the #EXTM3U
        // header, and it does not substitute #EXT-X-DEFINE variables.
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                variantNext = true;
            } else if (line.startsWith("#EXTINF:")) {
                String seconds = line.substring(8).split(",", 2)[0];
                durationUs = (long) (Double.parseDouble(seconds) * C.MICROS_PER_SECOND);
            } else if (line.startsWith("#EXT-X-BYTERANGE:")) {
                range = byteRange(line.substring(17), nextOffset);
            } else if (line.startsWith("#EXT-X-KEY:")) {
                keyUri = line.contains("METHOD=AES-128") ? attribute(URI, line) : null;
            } else if (line.startsWith("#EXT-X-MAP:")) {
                String mapRange = attribute(BYTERANGE, line);
                long[] r = mapRange == null ? new long[] {0, C.LENGTH_UNSET} : byteRange(mapRange, 0);
                init = new HlsMediaPlaylist.Segment(attribute(URI, line), null, 0, keyUri, r[0], r[1]);
            } else if (!line.startsWith("#")) {
                if (variantNext) {
                    variants.add(UriUtil.resolveToUri(baseUri, line));
                    variantNext = false;
                } else {
                    segments.add(new HlsMediaPlaylist.Segment(line, init, startUs, keyUri, range[0], range[1]));
                    startUs += durationUs;
                    nextOffset = range[1] == C.LENGTH_UNSET ? 0 : range[0] + range[1];
                    range = new long[] {0, C.LENGTH_UNSET};
                }
            }
        }
        if (!variants.isEmpty()) {
            return new HlsMultivariantPlaylist(baseUri, variants);
        }
        return new HlsMediaPlaylist(baseUri, 0, segments);
    }

    private static String attribute(Pattern pattern, String line) {
        Matcher matcher = pattern.matcher(line);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** "length[@offset]"; without an offset the range follows the previous one. */
    private static long[] byteRange(String value, long followingOffset) {
        String[] parts = value.split("@");
        long offset = parts.length > 1 ? Long.parseLong(parts[1]) : followingOffset;
        return new long[] {offset, Long.parseLong(parts[0])};
    }
}
