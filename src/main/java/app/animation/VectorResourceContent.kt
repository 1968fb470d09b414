package app.animation

import android.content.res.Configuration
import android.util.TypedValue
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Shows the vector drawable [id] as an icon filling the available space, tinted with [color].
 */
@Composable
fun VectorResourceContent(
	contentDescription: String,
	color: Color,
	id: Int
) {
	val context = LocalContext.current
	// Reading the configuration makes this content recompose when it changes.
	LocalConfiguration.current
	val res = LocalContext.current.resources
	val theme = context.theme
	val configuration: Configuration = res.configuration

	val imageVector = remember(id, res, theme, configuration) {
		// Reloads when the resource id, the resources, the theme or the configuration change.
		val tempValue = TypedValue()
		// resolveRefs follows references, so changingConfigurations describes the final resource
		// rather than an alias.
		res.getValue(id, tempValue, true /* resolveRefs */)

		val parser = res.getXml(id)
		try { parser.apply {
			var type: Int
			// Skips declarations and other events until the root element, which must be current
			// before the vector is read.
			while (next().also { type = it } != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) { /*ignored*/ }
			// A document with no element ends at END_DOCUMENT and fails here.
			if (type != XmlPullParser.START_TAG) { throw XmlPullParserException("No start tag found") }
		} } finally { parser.close() }

		// The vector is read through Compose's own vector resource loader.
		ImageVector.vectorResource(theme, res, id)
	}
	Icon(
		painter = rememberVectorPainter(imageVector),
		contentDescription = contentDescription,
		modifier = Modifier.fillMaxSize(),
		tint = color
	)
}
