/*
 * Reads backend JSON into the DTOs with a Gson configured by DefinitionFactory, checking adapters
 * for polymorphic types, alternate keys, mixed arrays and value equality. assertReadWhole compares
 * parsed JSON trees, not strings, so key order and spacing don't matter while any dropped, renamed
 * or extra key does. The other tests cover cases where the written tree differs from the input,
 * such as type keys that are not kept.
 */
package dtomodels

import albumdto.RelatedAlbumsContent
import albumdto.RelatedContent
import app.dto3.AlbumEntityDto
import app.dto3.ArtistEntityDto
import app.dto3.AutoPlaylistEntityDto
import app.dto3.EntityDto
import app.dto3.InfiniteFeedDto
import app.dto3.PlaylistEntityDto as FeedPlaylistEntityDto
import app.di4.DefinitionFactory
import app.dto4.ArtistBriefDto
import app.dto4.ArtistInfoDto
import app.dto4.ArtistTracksPageDto
import app.model.dto.MixEntityDto
import app.model.dto.PlaylistEntityDto
import app.track.dto.TrackParametersDto
import app.wave.dto.RecommendationsResultDto
import app.wave.dto.WaveSettingsResponseDto
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.yandex.music.shared.dto.artist.DecomposedDto
import com.yandex.music.shared.dto.track.TrackDto
import com.yandex.music.shared.radio.data.network.rotor.dto.OtherVideoClipItemDto
import com.yandex.music.shared.radio.data.network.rotor.dto.VideoClipItemDto
import com.yandex.music.shared.radio.data.network.rotor.dto.VideoClipSessionResponseDto
import concert.dto.ConcertDto
import concert.dto.ConcertWithPrice
import music.playlist.dto.BaseDto
import music.playlist.dto.ChartResponseDto
import music.playlist.dto.LikesEmpty
import music.playlist.dto.PlaylistHeaderWithSimilarDto
import music.playlist.dto.UserLibraryDto
import music.playlist.dto.UserLibraryResponseDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import relatedcontent.RelatedContentType
import station.dto.StationWithSettingsDto

/** The backend's JSON through the DTOs, with Gson set up by the app's GsonBuilder configuration (as the backend client's). */
class DtoParsingTest {
    /**
     * DefinitionFactory(15) is applied to the builder before create, so its registrations are part
     * of the built Gson.
     */
    private val gson: Gson = GsonBuilder().also { DefinitionFactory(15)(it) }.create()

    /** Every key of [json] is read into the DTO tree: writing the tree back gives the same JSON. */
    private fun <T> assertReadWhole(json: String, type: Class<T>): T {
        val dto = gson.fromJson(json, type)
        // Comparing JsonElement trees means a field the DTO does not read, or writes under another
        // name, shows up as a difference.
        assertEquals(JsonParser.parseString(json), gson.toJsonTree(dto))
        return dto
    }

    @Test
    fun artistAndItsTracksPageAreRead() {
        // The cover uri keeps its %% as plain text, and decomposed mixes a join string with artist
        // objects in one array.
        assertReadWhole(
            """{"id":"7","name":"A & B","various":false,"likesCount":3,
               "counts":{"tracks":10,"directAlbums":2,"alsoAlbums":1,"discographyAlbums":4},
               "cover":{"uri":"img/%%","type":"pic","custom":false},"coverUri":"img/x",
               "decomposed":[" & ",{"id":"1","name":"A"},{"id":"2","name":"B"}],
               "description":{"text":"Duo"},"disclaimers":["d"],"trailer":{"available":true}}""",
            ArtistBriefDto::class.java,
        )
        // The nested pager, artists and lyrics info are read as well as the track list.
        assertReadWhole(
            """{"pager":{"page":0,"perPage":20,"total":1},
               "tracks":[{"id":"42","title":"T","artists":[{"id":"7"}],"durationMs":1000,
               "lyricsInfo":{"hasAvailableTextLyrics":true,"hasAvailableSyncLyrics":false}}]}""",
            ArtistTracksPageDto::class.java,
        )
        // A negative listener delta and an empty album object must round-trip unchanged.
        assertReadWhole(
            """{"artist":{"id":"7","name":"A"},"albums":[{}],"upcomingAlbum":{"id":"u","millisecondsUntilRelease":1000,"presaved":true},
               "popularTracks":[{"id":"42"}],"links":[{"title":"Site","url":"https://a"}],"similarArtists":[{"id":"8"}],
               "stats":{"lastMonthListeners":100,"lastMonthListenersDelta":-5},"lastReleaseIds":["1"],"backgroundImageUrl":"bg"}""",
            ArtistInfoDto::class.java,
        )
    }

    @Test
    fun concertsAreRead() {
        // Hyphenated keys such as metro-stations and line-color must map to fields and be written
        // back under the same names.
        assertReadWhole(
            """{"id":"c1","title":"Live","images":["i"],"city":"X","datetime":"2026-01-02T20:00:00+03:00",
               "minPrice":{"value":1500,"currency":"RUB","currencySymbol":"R"},"cashback":{"title":"5%"},
               "metro-stations":[{"title":"M","line-color":"ff0000"}],"popularConcerts":[{"id":"c2","city":"Y"}]}""",
            ConcertDto::class.java,
        )
        // The nested concert here uses concertTitle and dataSessionId, keys the top-level concert
        // above does not have.
        assertReadWhole(
            """{"concert":{"id":"c1","concertTitle":"Live","city":"X","datetime":"2026-01-02",
               "dataSessionId":"s","cover":{"uri":"u"}},"minPrice":{"value":1,"currency":"RUB","currencySymbol":"R"}}""",
            ConcertWithPrice::class.java,
        )
    }

    @Test
    fun chartPlaylistIsReadUnderEitherPositionKey() {
        val chart = """{"chart":{"uid":"1","kind":"3","title":"Chart","trackCount":1,"owner":{},"tracks":[
            {"id":42,"track":{"id":"42"},"timestamp":"2026-01-01","chart":{"position":1,"progress":"up","shift":2}}]}}"""
        assertReadWhole(chart, ChartResponseDto::class.java)
        // Renames the first position key to chartPosition; reading that and writing back gives the
        // original chart key, so both names fill one field, which is written as chart.
        val alternate = gson.toJsonTree(gson.fromJson(chart.replace("\"chart\":{\"position\"", "\"chartPosition\":{\"position\""), ChartResponseDto::class.java))
        assertEquals(JsonParser.parseString(chart), alternate)
    }

    @Test
    fun similarPlaylistsAreReadRecursivelyAndCompareByValue() {
        val json = """{"uid":"1","title":"P","kind":"5","similarPlaylists":[{"uid":"2","title":"Q"}]}"""
        val first = gson.fromJson(json, PlaylistHeaderWithSimilarDto::class.java)
        // Two reads of the same JSON are equal, so equality compares values, including the nested
        // similar playlists.
        assertEquals(first, gson.fromJson(json, PlaylistHeaderWithSimilarDto::class.java))
        // Equal objects must also hash alike, or they would misbehave as set members and map keys.
        assertEquals(first.hashCode(), gson.fromJson(json, PlaylistHeaderWithSimilarDto::class.java).hashCode())
        // Changing only a nested title breaks equality, so the nested list is part of it.
        assertNotEquals(first, gson.fromJson(json.replace("\"Q\"", "\"R\""), PlaylistHeaderWithSimilarDto::class.java))
        // A playlist's generation status carries its header as data.
        assertReadWhole("""{"type":"playlist","ready":true,"notify":false,"description":["d"],"data":{"uid":"1","title":"P","kind":"5"}}""", Class.forName("app.dto2.ResultData"))
    }

    @Test
    fun trackAndItsParametersAreRead() {
        // An empty album object, an empty disclaimers list and the clip ids are all kept.
        assertReadWhole(
            """{"id":"42","realId":"42","title":"T","albums":[{}],"available":true,"durationMs":180000,
               "disclaimers":[],"clipIds":["1"],"lyricsInfo":{"hasAvailableTextLyrics":false,"hasAvailableSyncLyrics":true}}""",
            TrackDto::class.java,
        )
        val params = assertReadWhole("""{"bpm":120.0,"hue":0.5,"userCollectionHue":0.25,"energy":0.75}""", TrackParametersDto::class.java)
        // A bpm of 120 and one of 120.0 parse to equal DTOs.
        assertEquals(params, gson.fromJson("""{"bpm":120,"hue":0.5,"userCollectionHue":0.25,"energy":0.75}""", TrackParametersDto::class.java))
    }

    @Test
    fun typedLandingEntitiesAreRead() {
        // Here the type key is kept on write, unlike the feed entities below.
        assertReadWhole("""{"type":"playlist","data":{"playlist":{"uid":"1","kind":"2"},"trailer":{"available":false}}}""", PlaylistEntityDto::class.java)
        assertReadWhole("""{"type":"mix","data":{"id":"m","title":"Mix","action":{},"covers":[{"uri":"u"}]}}""", MixEntityDto::class.java)
    }

    @Test
    fun feedEntitiesArePickedByTheirType() {
        // Five entities: playlist, album, auto-playlist, artist, and Artist with a capital letter.
        val row = """{"rowId":"r","type":"t","typeForFrom":"f","title":"Row","entities":[{"type":"playlist","data":{"uid":"1","title":"P"}},
            {"type":"album","data":{}},{"type":"auto-playlist","autoPlaylistType":"daily","data":{"uid":"2","title":"D"}},
            {"type":"artist","data":{}},{"type":"Artist","data":{}}]}"""
        // Read as a whole feed, so the entity adapter is reached through the rows.
        val feed = gson.fromJson("""{"batchNumber":1,"hasNextBatch":true,"rows":[$row]}""", InfiniteFeedDto::class.java)
        // The type picks the class and is not kept; an unknown type, matched case-sensitively, gives null.
        assertEquals(
            JsonParser.parseString("""{"batchNumber":1,"hasNextBatch":true,"rows":[{"rowId":"r","type":"t","typeForFrom":"f","title":"Row",
                "entities":[{"data":{"uid":"1","title":"P"}},{"data":{}},{"autoPlaylistType":"daily","data":{"uid":"2","title":"D"}},{"data":{}},null]}]}"""),
            gson.toJsonTree(feed),
        )
        // Read again directly as an array to see which class each type selects; the last one is
        // null.
        val entities = gson.fromJson(JsonParser.parseString(row).asJsonObject["entities"], Array<EntityDto>::class.java)
        assertEquals(
            listOf(FeedPlaylistEntityDto::class.java, AlbumEntityDto::class.java, AutoPlaylistEntityDto::class.java, ArtistEntityDto::class.java, null),
            entities.map { it?.javaClass },
        )
    }

    @Test
    fun decomposedArtistsKeepTheirOrderAndTheLastJoinSymbol() {
        // Strings and artist objects are interleaved; the last string read becomes joinSymbol.
        val dto = gson.fromJson("""[{"id":"1"}," & ",{"id":"2"}," feat. "]""", DecomposedDto::class.java)
        assertEquals(" feat. ", dto.joinSymbol)
        // On write the join symbol comes first, then the artists in order, and the earlier " & "
        // is gone.
        assertEquals(
            JsonParser.parseString("""[" feat. ",{"id":"1"},{"id":"2"}]"""),
            gson.toJsonTree(dto),
        )
        val empty = gson.fromJson("[]", DecomposedDto::class.java)
        // An empty array gives no join symbol and an empty, not null, list of parts.
        assertNull(empty.joinSymbol)
        assertEquals(emptyList<ArtistBriefDto>(), empty.parts)
    }

    @Test(expected = JsonParseException::class)
    fun decomposedArtistsMustBeAnArray() {
        // An object where the array is expected throws instead of reading as empty.
        gson.fromJson("""{"decomposed":{"id":"1"}}""", ArtistBriefDto::class.java)
    }

    @Test
    fun relatedContentIsPickedByItsType() {
        val related = gson.fromJson("""{"type":"similar-albums","albums":[{}]}""", RelatedContent::class.java)
        // similar-albums picks RelatedAlbumsContent with type SimilarAlbums and reads its albums.
        assertEquals(RelatedContentType.SimilarAlbums, (related as RelatedAlbumsContent).type)
        assertEquals(1, related.albums!!.size)
        assertEquals(RelatedContentType.AuthorsBooks, (gson.fromJson("""{"type":"authors-books"}""", RelatedContent::class.java) as RelatedAlbumsContent).type)
        // An unknown type reads as null, and so does a missing one.
        assertNull(gson.fromJson("""{"type":"other"}""", RelatedContent::class.java))
        assertNull(gson.fromJson("""{}""", RelatedContent::class.java))
        // Written with the declared type RelatedContent, the type key is put back.
        assertEquals(JsonParser.parseString("""{"type":"labels-albums"}"""), gson.toJsonTree(gson.fromJson("""{"type":"labels-albums"}""", RelatedContent::class.java), RelatedContent::class.java))
    }

    @Test
    fun likesAreTheLibraryOnlyForAnObject() {
        val likes = gson.fromJson("""{"library":{"uid":"9","revision":4,"tracks":[],"playlistUuid":"p"}}""", BaseDto::class.java)
        val library = (likes as UserLibraryResponseDto).library!!
        assertEquals("9", library.uid)
        // The JSON key playlistUuid fills the field playlistUuID.
        assertEquals("p", library.playlistUuID)
        // An array or a string, anything but an object, gives the shared LikesEmpty instance.
        assertSame(LikesEmpty, gson.fromJson("[]", BaseDto::class.java))
        assertSame(LikesEmpty, gson.fromJson("\"none\"", BaseDto::class.java))
    }

    @Test
    fun librariesWithoutTracksHashAlike() {
        val parse = { gson.fromJson("""{"uid":"9"}""", UserLibraryDto::class.java) }
        // Two libraries parsed separately with no tracks must hash the same, so the hash does not
        // depend on object identity when tracks is absent.
        assertEquals(parse().hashCode(), parse().hashCode())
    }

    @Test
    fun stationsAndWaveSettingsAreRead() {
        val station = assertReadWhole(
            """{"lastAccess":"2026-01-01T00:00:00Z","station":{"id":{"type":"genre","tag":"rock"},"name":"Rock",
               "icon":{"backgroundColor":"#fff","imageUrl":"i"},"restrictions2":{"mood":{"name":"Mood",
               "possibleValues":[{"value":"calm","name":"Calm"}]}},"idForFrom":"genre-rock"},
               "rupTitle":"R","customName":"C","settings2":{"mood":"calm"}}""",
            StationWithSettingsDto::class.java,
        )
        // The settings2 key ends up in a field printed as settings.
        assertTrue(station.toString().contains("settings={mood=calm}"))
        // Blocks with item objects and setting restrictions round-trip.
        assertReadWhole(
            """{"blocks":[{"type":"mood","items":[{}]}],"settingRestrictions":{"language":{"name":"L"}}}""",
            WaveSettingsResponseDto::class.java,
        )
        // Recommendations hold stations with only rupTitle and settings2.
        assertReadWhole("""{"dashboardId":"d","stations":[{"rupTitle":"R","settings2":{"mood":"calm"}}]}""", RecommendationsResultDto::class.java)
    }

    @Test
    fun videoClipSequenceItemsArePickedByTheirType() {
        // Three items: a Clip, an ad, and one with no type.
        val session = gson.fromJson(
            """{"batchId":"b","list":[{"type":"Clip","data":{"clipId":"c","playerId":"p","artists":[{"id":"7"}]}},{"type":"ad"},{}]}""",
            VideoClipSessionResponseDto::class.java,
        )
        // The list field is private, so it is read by reflection.
        val list = VideoClipSessionResponseDto::class.java.getDeclaredField("list").apply { isAccessible = true }.get(session) as List<*>
        // Only Clip gives VideoClipItemDto; the ad and the untyped item both fall back to
        // OtherVideoClipItemDto.
        assertEquals(listOf(VideoClipItemDto::class.java, OtherVideoClipItemDto::class.java, OtherVideoClipItemDto::class.java), list.map { it!!.javaClass })
        // The clip's data is written back unchanged.
        assertEquals(JsonParser.parseString("""{"clipId":"c","playerId":"p","artists":[{"id":"7"}]}"""), gson.toJsonTree(list[0]).asJsonObject["data"])
    }
}
