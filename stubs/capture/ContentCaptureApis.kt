// Stand-ins for compose-ui's ViewCompatShims.Api29Impl and Api30Impl (package-private in the
// library): the platform's content-capture calls on a view.
package capture

import android.view.View
import android.view.contentcapture.ContentCaptureSession

object ContentCaptureApi29 {
    fun getContentCaptureSession(view: View): ContentCaptureSession? = view.contentCaptureSession
}

object ContentCaptureApi30 {
    fun setImportantForContentCapture(view: View, mode: Int) {
        view.importantForContentCapture = mode
    }
}
