/*
 * Converts image request data into another form, chosen by the kind fixed at construction: 0 wraps
 * a byte array in a ByteBuffer, 1 turns a local file Uri into a File, 2 gives an HttpUrl's text, 3
 * and 4 produce android.resource Uris, and any other kind parses a String. A null result means the
 * data is not handled, and data of another type makes the branch's cast throw.
 */
package app.image

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import okhttp3.HttpUrl
import java.io.File
import java.nio.ByteBuffer
import coil.request.Options

class UriMapper(val kind: Int) {
    public fun map(data: Any?, options: Options): Any? {
        when (this.kind) {
            0 -> {
                val buffer: ByteBuffer = ByteBuffer.wrap(data as ByteArray);
                return buffer;
            }

            1 -> {
                val uri: Uri = data as Uri;
                if (!(uri.getScheme() == "file" && uri.getPathSegments().firstOrNull() == "android_asset")) {
                    val scheme: String? = uri.getScheme();
                    if ((scheme == null || scheme == "file")) {
                        val s: String? = uri.getPath();
                        // Only absolute paths with at least one segment pass: /sdcard/a.mp3 does,
                        // while a/b.mp3 or a bare / yields null.
                        if ((if (s != null) s else "").startsWith('/') && uri.getPathSegments().firstOrNull() != null) {
                            if (uri.getScheme() == "file") {
                                val path: String? = uri.getPath();
                                if (path != null) {
                                    return File(path);
                                }
                                return null
                            }
                            // A schemeless Uri is its own path, so its whole text becomes the file
                            // path.
                            return File(uri.toString());
                        }
                    }
                }
                return null;
            }

            2 -> {
                return (data as HttpUrl).toString();
            }

            3 -> {
                val context: Context = options.context;
                val draw: Int = (data as Number).toInt();
                try {
                    if (context.getResources().getResourceEntryName(draw) == null) {
                        return null;
                    }
                } catch (e: Resources.NotFoundException) {
                    return null;
                }
                val packageName: String = context.getPackageName();
                return Uri.parse("android.resource://" + packageName + "/" + draw);
            }

            4 -> {
                val uri2: Uri = data as Uri;
                if (uri2.getScheme() == "android.resource") {
                    val authority: String? = uri2.getAuthority();
                    if (authority != null && !authority.isBlank() && uri2.getPathSegments().size == 2) {
                        var authority2: String? = uri2.getAuthority();
                        if (authority2 == null) {
                            authority2 = "";
                        }

                        val resources: Resources = options.context.getPackageManager().getResourcesForApplication(authority2);
                        val identifier: Int = resources.getIdentifier(uri2.getPathSegments().get(1), uri2.getPathSegments().get(0), authority2);
                        if (identifier != 0) {
                            return Uri.parse("android.resource://" + authority2 + "/" + identifier);
                        }

                        throw IllegalStateException(("Invalid android.resource URI: " + uri2).toString());
                    }

                    return null;
                }

                return null;
            }

            else -> {
                return Uri.parse(data as String?);
            }
        }
    }
}
