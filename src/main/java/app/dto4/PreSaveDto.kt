/*
 * Models a pre-save release entry that Gson fills from JSON, and gives it value semantics over all
 * nine fields. equals, hashCode and toString each walk the fields in the same declared order. A
 * field added to the class must be added to all three, or equal objects may stop hashing alike.
 */
package app.dto4

import com.google.gson.annotations.SerializedName
import music.time.DateTimeDto

/**
 * @param id               идентификатор PreSave'a
 * @param releaseDate      дата релиза
 * @param millisecondsUntilRelease время в миллисекундах до релиза
 * @param coverUri         обложка PreSave'a
 * @param title            название
 * @param type             тип PreSave'a
 * @param contentWarning   предупреждение о содержимом
 * @param isPreSaved       флаг, был ли добавлен PreSave
 * @param contentRestrictions содержит дисклеймер и флаг, доступен ли альбом
 */
class PreSaveDto {
    @SerializedName("id")
    private val id: String? = null

    @SerializedName("releaseDate")
    private val releaseDate: DateTimeDto? = null

    /**
     * Stored as a Long; it stays null when the key is missing or JSON null, which is not the same
     * as zero time left.
     */
    @SerializedName("millisecondsUntilRelease")
    private val millisecondsUntilRelease: Long? = null

    @SerializedName("coverUri")
    private val coverUri: String? = null

    @SerializedName("title")
    private val title: String? = null

    @SerializedName("type")
    private val type: String? = null

    @SerializedName("contentWarning")
    private val contentWarning: String? = null

    /**
     * The JSON key is "presaved" while the property is isPreSaved; renaming the property keeps the
     * mapping, because SerializedName fixes the key.
     */
    @SerializedName("presaved")
    private val isPreSaved: Boolean? = null

    @SerializedName("contentRestrictions")
    private val contentRestrictions: ContentRestrictionsDto? = null

    /**
     * Returns true on identity and false for any object that is not a PreSaveDto. Otherwise it
     * stops at the first of the nine fields that differs, and a null field equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PreSaveDto) {
            return false
        }
        val preSaveDto = other
        if (id != preSaveDto.id) {
            return false
        }
        if (releaseDate != preSaveDto.releaseDate) {
            return false
        }
        if (millisecondsUntilRelease != preSaveDto.millisecondsUntilRelease) {
            return false
        }
        if (coverUri != preSaveDto.coverUri) {
            return false
        }
        if (title != preSaveDto.title) {
            return false
        }
        if (type != preSaveDto.type) {
            return false
        }
        if (contentWarning != preSaveDto.contentWarning) {
            return false
        }
        if (isPreSaved != preSaveDto.isPreSaved) {
            return false
        }
        if (contentRestrictions != preSaveDto.contentRestrictions) {
            return false
        }
        return true
    }

    /**
     * Folds the fields with the multiplier 31, counting a null as 0; Int arithmetic wraps on
     * overflow. Example: with only isPreSaved = true set, every earlier step stays 0. That step
     * gives Boolean.hashCode(true) = 1231, and the final contentRestrictions step gives 31 * 1231
     * = 38161.
     */
    override fun hashCode(): Int {
        var result = if ((id != null)) id.hashCode() else 0
        result = 31 * result + (if ((releaseDate != null)) releaseDate.hashCode() else 0)
        result = 31 * result + (if ((millisecondsUntilRelease != null)) millisecondsUntilRelease.hashCode() else 0)
        result = 31 * result + (if ((coverUri != null)) coverUri.hashCode() else 0)
        result = 31 * result + (if ((title != null)) title.hashCode() else 0)
        result = 31 * result + (if ((type != null)) type.hashCode() else 0)
        result = 31 * result + (if ((contentWarning != null)) contentWarning.hashCode() else 0)
        result = 31 * result + (if ((isPreSaved != null)) isPreSaved.hashCode() else 0)
        result = 31 * result + (if ((contentRestrictions != null)) contentRestrictions.hashCode() else 0)
        return result
    }

    /**
     * Labels the flag isPreSaved rather than the JSON key "presaved"; nested values print through
     * their own toString.
     */
    override fun toString(): String {
        return "PreSaveDto(id=" +
            id +
            ", releaseDate=" +
            releaseDate +
            ", millisecondsUntilRelease=" +
            millisecondsUntilRelease +
            ", coverUri=" +
            coverUri +
            ", title=" +
            title +
            ", type=" +
            type +
            ", contentWarning=" +
            contentWarning +
            ", isPreSaved=" +
            isPreSaved +
            ", contentRestrictions=" +
            contentRestrictions +
            ")"
    }
}
