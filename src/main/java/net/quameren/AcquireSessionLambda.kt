package net.quameren

import app.dispatch.DispatchLambda
import okhttp3.Request

// Coroutine body that runs the request through the interceptor's session acquirer
class AcquireSessionLambda(val repo: SessionInterceptor, val placeholderLambda: Request) {
    suspend operator fun invoke(): Result<Any?> {
        // The acquirer's result is returned unchanged; the interceptor itself is passed along.
        return Result.success(repo.acquirer.acquireSession(DispatchLambda(repo, 4, placeholderLambda)))
    }
}
