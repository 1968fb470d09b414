package radio

import Be.f_2
import network.ApiResponse
import ye.c_2

/**
 * The list request returns its RadioStream items wrapped in an ApiResponse.
 */
interface RadioApi {

    @f_2("radio-stream/available/list")
    fun getAvailableRadioList(): c_2<ApiResponse<List<RadioStream>>>
}
