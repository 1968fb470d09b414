/*
 * Gson-mapped description of one radio stream, as returned in the available-list response. Every
 * property is nullable and has a private setter, so values come only from deserialization, which
 * Gson performs by writing fields reflectively. Title, image URL, stream URL and radio id carry
 * RequiredField; any other key missing from the response simply leaves its property null.
 */
package radio

import com.google.gson.annotations.SerializedName
import validation.RequiredField

/**
 * Radio stream description
 */
public class RadioStream {

    @RequiredField
    @SerializedName("title")
    public var title: String? = null
        private set

    @RequiredField
    @SerializedName("imageUrl")
    public var imageUrl: String? = null
        private set

    @SerializedName("fullImageUrl")
    public var fullImageUrl: String? = null
        private set

    @SerializedName("color")
    public var color: String? = null
        private set

    @RequiredField
    @SerializedName("streamUrl")
    public var streamUrl: String? = null
        private set

    @SerializedName("videoCoverUri")
    public var videoCoverUri: String? = null
        private set

    /**
     * Available, active and showRecognition are nullable Booleans, so an absent key stays null
     * rather than becoming false.
     */
    @SerializedName("available")
    public var available: Boolean? = null
        private set

    @RequiredField
    @SerializedName("radioId")
    public var radioId: String? = null
        private set

    @SerializedName("active")
    public var active: Boolean? = null
        private set

    @SerializedName("showRecognition")
    public var showRecognition: Boolean? = null
        private set

    @SerializedName("officialSiteUrl")
    public var officialSiteUrl: String? = null
        private set

    @SerializedName("techName")
    public var techName: String? = null
        private set

    @SerializedName("holdingTitle")
    public var holdingTitle: String? = null
        private set
}
