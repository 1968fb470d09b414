/*
 * Checks the backend client that the app component builds. Its Gson adapters read a likes response
 * as the user library when the body is an object, and as LikesEmpty otherwise. The mock server
 * answers the two calls in the order the responses were enqueued.
 */
package dtomodels

import app.di2.GlobalContext
import app.network2.NetworkProvider
import app.services.ServiceRegistry
import component.AppComponent
import music.playlist.dto.BaseDto
import music.playlist.dto.LikesEmpty
import music.playlist.dto.UserLibraryResponseDto
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.GET

/** The DTOs as the start's backend client reads a response body: with the app's own Gson adapters. */
@RunWith(RobolectricTestRunner::class)
class BackendDtoTest {
    interface LikesApi {
        @GET("likes")
        fun likes(): Call<BaseDto>
    }

    @Test
    fun theStartsClientReadsLikesAsTheLibraryOnlyForAnObject() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"library":{"uid":"9","revision":4,"tracks":[]}}"""))
        server.enqueue(MockResponse().setBody("[]"))
        // Set before the client is created, pointing the backend URL at the mock server.
        System.setProperty("radio.backend.url", server.url("/").toString())
        try {
            val component = GlobalContext.current.get(AppComponent::class) as AppComponent
            val services = component.integration.value.graph.injector.scope!!.get(NetworkProvider::class) as NetworkProvider
            val api = ServiceRegistry.createClient(services).store.client.create(LikesApi::class.java)
            assertEquals("9", (api.likes().execute().body() as UserLibraryResponseDto).library!!.uid)
            assertSame(LikesEmpty, api.likes().execute().body())
        } finally {
            System.clearProperty("radio.backend.url")
            server.shutdown()
        }
    }
}
