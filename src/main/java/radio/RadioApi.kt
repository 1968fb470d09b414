/*
 * Retrofit declaration fetching the list of available radio streams with one GET.
 */
package radio

import retrofit2.Call
import app.api.ApiResponse
import retrofit2.http.GET

interface RadioApi {

    @GET("radio-stream/available/list")
    fun getAvailableRadioList(): Call<ApiResponse<List<RadioStream>>>
}
