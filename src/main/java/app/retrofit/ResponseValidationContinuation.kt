package app.retrofit

import app.api.ApiResponse
import app.dispatch.DownloadEntry
import app.dispatch.RequestInfo
import app.dispatch.SharedNetworkReporter
import logging.Logger as AppLog
import app.player.focus.ValidationResult
import app.visitor.validate
import app.visitor.ValidationException
import kotlinx.coroutines.CoroutineScope

/*
 * Validates [response] and reports a json_parse_error for the request when the validator flags it.
 * A validator failure is only logged.
 */
fun validateResponse(
    response: ApiResponse<*>,
    owner: ValidatingCall,
    tag: String?,
    requestInfo: RequestInfo
): suspend CoroutineScope.() -> Unit = {
    val validationResult = try {
        response.validate()
    } catch (validationException: ValidationException) {
        AppLog.log(7, "MusicBackendResponseCall", "Validator error, url=" + requestInfo.text, validationException)
        ValidationResult("", false)
    }

    if (validationResult.invalid) {
        // A json_parse_error is recorded only when the result is invalid and tryAcquire accepts this
        // entry. The label falls back to the response info when [tag] is null.
        val reporter = owner.reporter

        val error = DownloadEntry(tag ?: response.info()?.label(), validationResult, requestInfo)
        if (reporter.timingsReportDispatcher.tryAcquire(error)) {
            val description = SharedNetworkReporter.describeRequest(requestInfo) { error }.toString()
            reporter.analytics.record("json_parse_error", description)
        }
    }
}
