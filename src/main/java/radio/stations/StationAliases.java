/*
 * Builds, once, when the class is first initialized, a lookup table from groups of spoken station
 * names to station id strings, and publishes it through the single static field. Each entry is a
 * Kotlin Pair. Its first element is a list of name variants, mostly a Cyrillic and a Latin
 * spelling, and its second element is the id. All pairs are passed in one call to Kotlin's mapOf.
 * Because the keys are whole lists, resolving one spoken name means walking the entries and
 * testing each key list for that name. The field is typed Object, so a reader has to cast it to
 * Map first.
 */
package radio.stations;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * The class is abstract and has no instance members, so it cannot be instantiated directly and
 * exists only to hold the static table, which is complete before any code can read the field.
 */
public abstract class StationAliases {
   // Spoken name variants of each station mapped to the station id.
   public static final Object aliases;

   static {
      // Every line below has the same shape: listOf wraps the spellings in a List, and TuplesKt.to
      // pairs that list with the id, which is the Java form of Kotlin's infix to. The list is the
      // map key, so List.equals decides key equality by comparing elements position by position.
      // The same names in another order make a different key. A single String never equals a List,
      // so get with one name returns null. For example, a scan testing each key with contains("32
      // radio") reaches this list and yields "32radio".
      Pair radio32 = TuplesKt.to(CollectionsKt.listOf(new String[]{"32 радио", "32 radio"}), "32radio");
      // Ids are written out literally and are not built from the alias text. This one joins its
      // words with an underscore ("business_fm"), the line above has no separator ("32radio"), and
      // a later one uses a hyphen ("l-radio"). A new id therefore has to be typed in full, exactly
      // as it must appear.
      Pair businessFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"business fm", "бизнес фм"}), "business_fm");
      Pair capitalFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"capital fm", "капитал фм"}), "capital_fm");
      Pair chillaFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"chilla fm", "чилла фм"}), "chilla_fm");
      Pair classicFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"classic fm", "классик фм"}), "classic_fm");
      // A list may hold more than two spellings. All three here map to "comedy_radio", so a
      // contains test resolves "камеди радио" and "комеди радио" to the same id.
      Pair comedyRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"comedy radio", "камеди радио", "комеди радио"}), "comedy_radio");
      Pair radioDfm = TuplesKt.to(CollectionsKt.listOf(new String[]{"dfm", "дфм"}), "radio_dfm");
      Pair djinFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"djin fm", "джин фм"}), "djin_fm");
      Pair deepFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"deep fm", "дип фм"}), "deep_fm");
      // Whitespace is part of each alias. "kissfm" and "киссфм" are stored without a space, so an
      // exact string comparison against "kiss fm" does not match this entry.
      Pair kissFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"kissfm", "киссфм"}), "kiss_fm");
      Pair likeFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"like fm", "лайк фм"}), "like_fm");
      Pair liteFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"lite fm", "лайт фм"}), "lite_fm");
      Pair loveRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"love radio", "лав радио"}), "love_radio");
      Pair mixFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"mix fm", "микс фм"}), "mix_fm");
      Pair musicBox = TuplesKt.to(CollectionsKt.listOf(new String[]{"music box", "мьюзик бокс"}), "music_box");
      Pair pilotDance = TuplesKt.to(CollectionsKt.listOf(new String[]{"pilot dance", "пилот дэнс"}), "pilot_dance");
      Pair pilotLounge = TuplesKt.to(CollectionsKt.listOf(new String[]{"pilot lounge", "пилот лаундж"}), "pilot_lounge");
      Pair pilotSecret = TuplesKt.to(CollectionsKt.listOf(new String[]{"pilot secret", "пилот сикрет"}), "pilot_secret");
      // This alias mixes Latin and Cyrillic letters in one string ("power хит радио"). An exact
      // comparison matches only the same letters, because a Latin letter and a similar-looking
      // Cyrillic letter are different characters.
      Pair powerHitRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"power хит радио", "пауэр хит радио"}), "power_hit_radio");
      Pair rockFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"rock fm", "рок фм"}), "rock_fm");
      Pair radioFresh = TuplesKt.to(CollectionsKt.listOf(new String[]{"radio fresh", "радио фреш"}), "radio_fresh");
      Pair relaxFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"relax fm", "релакс фм"}), "relax_fm");
      Pair remixFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"remix fm", "ремикс фм"}), "remix_fm");
      Pair rockArsenal = TuplesKt.to(CollectionsKt.listOf(new String[]{"rock arsenal", "рок арсенал"}), "rock_arsenal");
      Pair royalRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"royalradio", "роялрадио"}), "royalradio");
      // The hyphen in "stv-radio" and "ств-радио" is part of the alias text, so input with a space
      // in its place does not compare equal. The id uses an underscore in that position.
      Pair stvRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"stv-radio", "ств-радио"}), "stv_radio");
      // Two Cyrillic spellings ("студио 21" and "студия 21") sit next to the Latin one, so any of
      // the three resolves to "studio21".
      Pair studio21 = TuplesKt.to(CollectionsKt.listOf(new String[]{"studio 21", "студио 21", "студия 21"}), "studio21");
      // One Cyrillic spelling keeps the guillemets around the letter ("«l» радио"), and the others
      // are plain words. Input with the guillemets and input without them each have their own
      // exact match, and all four resolve to "l-radio".
      Pair lRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"«l» радио", "эль радио", "эл радио", "l radio"}), "l-radio");
      Pair apex = TuplesKt.to(CollectionsKt.listOf(new String[]{"апекс-радио", "apex radio"}), "apex");
      // This alias is one common word. An exact comparison needs the whole input to be "август",
      // while a containment test would also fire on any longer phrase that includes it.
      Pair radioAvgust = TuplesKt.to(CollectionsKt.listOf(new String[]{"август", "avgust"}), "radio_avgust");
      // Two Latin transliterations ("avtoradio" and "autoradio") are listed, so either spelling of
      // the Latin form reaches "avtoradio".
      Pair avtoradio = TuplesKt.to(CollectionsKt.listOf(new String[]{"авторадио", "avtoradio", "autoradio"}), "avtoradio");
      Pair alaniyaFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"алания fm", "alaniya fm"}), "alaniya_fm");
      Pair almaznyiKrai = TuplesKt.to(CollectionsKt.listOf(new String[]{"алмазный край", "almaznyy kray"}), "almaznyi_krai");
      // The Cyrillic alias, the Latin alias ("altai fm") and the id ("altaj_fm") spell the name
      // three different ways. Matching works only on the alias strings, never on the id.
      Pair altajFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"алтай fm", "altai fm"}), "altaj_fm");
      Pair ashkadar = TuplesKt.to(CollectionsKt.listOf(new String[]{"ашкадар", "ashkadar"}), "ashkadar");
      Pair bimRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"бим-радио", "bim-radio"}), "bim_radio");
      Pair belkaFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"белка fm", "belka fm"}), "belka_fm");
      Pair radioBlagovestie = TuplesKt.to(CollectionsKt.listOf(new String[]{"благовестие", "blagovestie"}), "radio_blagovestie");
      // The Latin alias "blagodat' fm" contains an apostrophe, so input without it is a different
      // string and does not compare equal.
      Pair blagoFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"благодать фм", "blagodat' fm"}), "blagofm");
      Pair bolgarRadiosy = TuplesKt.to(CollectionsKt.listOf(new String[]{"болгар радиосы", "bolgar radiosy"}), "bolgar_radiosy");
      Pair brezhnevFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"брежнев fm", "brezhnev fm"}), "brezhnev_fm");
      Pair buryadFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"буряад фм", "buryad fm"}), "buryad_fm");
      // Both the unspaced "валдайfm" and the spaced "валдай fm" are listed, so either spacing
      // matches here.
      Pair valdayFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"валдайfm", "valdayfm", "валдай fm"}), "valday_fm");
      Pair varnenskoeRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"варненское радио", "varnenskoe radio"}), "varnenskoe_radio");
      Pair vestiFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"вести фм", "vesti fm"}), "vesti_fm");
      Pair radioSahalyyViktoriya = TuplesKt.to(CollectionsKt.listOf(new String[]{"виктория саха", "viktoria sakha"}), "radio_sahalyy_viktoriya");
      Pair vladivostokFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"владивосток fm", "vladivostok fm"}), "vladivostok_fm");
      Pair volgogradFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"волгоград fm", "volgograd fm"}), "volgograd_fm");
      Pair volnaFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"волна fm", "volna fm"}), "volna_fm");
      Pair vostokFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"восток fm", "vostok fm"}), "vostok_fm");
      Pair vostokRossii = TuplesKt.to(CollectionsKt.listOf(new String[]{"восток россии", "vostok rossii"}), "vostok_rossii");
      Pair gelendzhikFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"геленджик fm", "gelendzhik fm"}), "gelendzhik_fm");
      Pair govoritMajkop = TuplesKt.to(CollectionsKt.listOf(new String[]{"говорит майкоп", "govorit maikop"}), "govorit_majkop");
      Pair govoritMoskva = TuplesKt.to(CollectionsKt.listOf(new String[]{"говорит москва", "govorit moskva"}), "govorit_moskva");
      Pair gorod = TuplesKt.to(CollectionsKt.listOf(new String[]{"город fm", "gorod fm"}), "gorod");
      Pair gorodskayaVolna = TuplesKt.to(CollectionsKt.listOf(new String[]{"городская волна", "gorodskaya volna"}), "gorodskaya_volna");
      Pair gradPetrov = TuplesKt.to(CollectionsKt.listOf(new String[]{"град петров", "grad petrov"}), "grad_petrov");
      // Only unspaced forms are listed for this station, so "демянск fm" with a space has no exact
      // match, unlike the entry for "valday_fm" above, which lists both spacings.
      Pair demyanskFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"демянскfm", "demyanskfm"}), "demyansk_fm");
      Pair detskyHit = TuplesKt.to(CollectionsKt.listOf(new String[]{"детский хит", "detskiy khit"}), "detsky_hit");
      Pair detskoe = TuplesKt.to(CollectionsKt.listOf(new String[]{"детское радио", "detskoe radio"}), "detskoe");
      Pair jamFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"джем fm", "djem fm"}), "jam_fm");
      Pair dipol = TuplesKt.to(CollectionsKt.listOf(new String[]{"диполь fm", "dipol fm"}), "dipol");
      Pair donskoeRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"донское радио", "donskoe radio"}), "donskoe_radio");
      Pair dorognoeRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"дорожное радио", "dorozhnoe radio"}), "dorognoe_radio");
      Pair dulkyn = TuplesKt.to(CollectionsKt.listOf(new String[]{"дулкын", "dulkyn"}), "dulkyn");
      Pair europaPlus = TuplesKt.to(CollectionsKt.listOf(new String[]{"европа плюс", "evropa plyus"}), "europa_plus");
      Pair ermakKungur = TuplesKt.to(CollectionsKt.listOf(new String[]{"ермак кунгур", "ermak kungur"}), "ermak_kungur");
      Pair zhara = TuplesKt.to(CollectionsKt.listOf(new String[]{"жара фм", "zhara fm"}), "zhara");
      Pair zaOblakami = TuplesKt.to(CollectionsKt.listOf(new String[]{"за облаками", "za oblakami"}), "za_oblakami");
      Pair zvezda = TuplesKt.to(CollectionsKt.listOf(new String[]{"звезда", "zvezda"}), "zvezda");
      Pair zvukiPrirody = TuplesKt.to(CollectionsKt.listOf(new String[]{"звуки природы", "zvuki prirody"}), "zvuki_prirody");
      Pair infinityFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"инфинити", "infinity"}), "infinity_fm");
      Pair kchrFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"кчр fm", "kchr fm"}), "kchr_fm");
      // The hyphen inside "кавказ радио-волна" belongs to the alias, so the whole phrase has to
      // arrive with that hyphen for an exact match.
      Pair kavkazRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"кавказ радио-волна", "kavkaz radio-volna"}), "kavkaz_radio");
      Pair kazakFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"казак fm", "kazak fm"}), "kazak_fm");
      Pair kalinaKrasnaya = TuplesKt.to(CollectionsKt.listOf(new String[]{"калина красная", "kalina krasnaya"}), "kalina_krasnaya");
      Pair radioKaribuArt = TuplesKt.to(CollectionsKt.listOf(new String[]{"карибу-арт", "karibu-art"}), "radio_karibu_art");
      Pair karnaval = TuplesKt.to(CollectionsKt.listOf(new String[]{"карнавал", "karnaval"}), "karnaval");
      Pair kitap = TuplesKt.to(CollectionsKt.listOf(new String[]{"китап", "kitap"}), "kitap");
      // The Cyrillic alias ends its first word with "ъ", while the Latin form "kommersant fm" has
      // no character in that place. The two strings differ in length as well as script.
      Pair kommersant = TuplesKt.to(CollectionsKt.listOf(new String[]{"коммерсантъ fm", "kommersant fm"}), "kommersant");
      Pair kostromaFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"кострома fm", "kostroma fm"}), "kostroma_fm");
      Pair krasnayaArmiya = TuplesKt.to(CollectionsKt.listOf(new String[]{"красная армия", "krasnaya armiya"}), "krasnaya_armiya");
      Pair krasnoyarskFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"красноярск fm", "krasnoyarsk fm"}), "krasnoyarsk_fm");
      Pair krasnoyarskMain = TuplesKt.to(CollectionsKt.listOf(new String[]{"красноярск главный", "krasnoyarsk glavnyy"}), "krasnoyarsk_main");
      Pair krymTochka = TuplesKt.to(CollectionsKt.listOf(new String[]{"крым точка", "krym tochka"}), "krym_tochka");
      Pair kuzbass = TuplesKt.to(CollectionsKt.listOf(new String[]{"кузбасс fm", "kuzbass fm"}), "kuzbass");
      Pair kultura = TuplesKt.to(CollectionsKt.listOf(new String[]{"культура", "kultura"}), "kultura");
      Pair kurganinskFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"курганинск фм", "kurganinsk fm"}), "kurganinsk_fm");
      Pair lipeckFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"липецк fm", "lipeck fm"}), "lipeck_fm");
      Pair liraFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"лира fm", "lira fm"}), "lira_fm");
      // "мир" is also the first word of "мир белогорья" further down. An exact comparison keeps
      // the two apart. A containment or prefix test would meet this entry first, because mapOf
      // with several pairs iterates its entries in the order they were given.
      Pair radioMir = TuplesKt.to(CollectionsKt.listOf(new String[]{"мир", "mir"}), "radio_mir");
      Pair radioMetrFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"мэтр фм", "metr fm"}), "radio_metr_fm");
      Pair maximum = TuplesKt.to(CollectionsKt.listOf(new String[]{"максимум", "maksimum"}), "maximum");
      Pair malinaFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"малина фм", "malina fm"}), "malina_fm");
      Pair marijElRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"марий эл радио", "mariy el radio"}), "marij_el_radio");
      Pair mariaFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"мария fm", "mariya fm"}), "maria_fm");
      Pair marusya = TuplesKt.to(CollectionsKt.listOf(new String[]{"маруся fm", "marusya fm"}), "marusya");
      Pair mayak = TuplesKt.to(CollectionsKt.listOf(new String[]{"маяк", "mayak"}), "mayak");
      Pair mega = TuplesKt.to(CollectionsKt.listOf(new String[]{"мега радио", "mega radio"}), "mega");
      // Ordered after the shorter "мир" entry, so a scan that stops at the first list with a
      // matching prefix would return "radio_mir" for "мир белогорья" before it reached this pair.
      Pair radioMirBelogorya = TuplesKt.to(CollectionsKt.listOf(new String[]{"мир белогорья", "mir belogorya"}), "radio_mir_belogorya");
      Pair monteCarlo = TuplesKt.to(CollectionsKt.listOf(new String[]{"монте карло", "monte karlo"}), "monte_carlo");
      Pair mosFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"москва fm", "moskva fm"}), "mosfm");
      Pair murkaFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"мурка fm", "murka fm"}), "murka_fm");
      // The two spellings quote the name differently: guillemets in the Cyrillic form and straight
      // apostrophes in the Latin form. Each is compared as written.
      Pair narodnoeRadioRodniki = TuplesKt.to(CollectionsKt.listOf(new String[]{"народное радио «родники»", "narodnoe radio 'rodniki'"}), "narodnoe_radio_rodniki");
      Pair nashe = TuplesKt.to(CollectionsKt.listOf(new String[]{"наше радио", "nashe radio"}), "nashe");
      Pair nika = TuplesKt.to(CollectionsKt.listOf(new String[]{"ника fm", "nika fm"}), "nika");
      Pair newRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"новое радио", "novoe radio"}), "new_radio");
      Pair nostalgieMakhachkala = TuplesKt.to(CollectionsKt.listOf(new String[]{"ностальжи махачкала", "nostalgie makhachkala"}), "nostalgie_makhachkala");
      Pair nostalgiePerm = TuplesKt.to(CollectionsKt.listOf(new String[]{"ностальжи пермь", "nostalgie perm"}), "nostalgie_perm");
      Pair orpheus = TuplesKt.to(CollectionsKt.listOf(new String[]{"орфей", "orpheus"}), "orpheus");
      Pair otkrytie = TuplesKt.to(CollectionsKt.listOf(new String[]{"открытие", "otkrytie"}), "otkrytie");
      Pair radioPiFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"пи фм", "pi fm"}), "radio_pi_fm");
      Pair pervoeKungurskoeRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"первое кунгурское", "pervoe kungurskoe"}), "pervoe_kungurskoe_radio");
      Pair firstSetevoe = TuplesKt.to(CollectionsKt.listOf(new String[]{"первое сетевое", "pervoe setevoe"}), "first_setevoe");
      Pair firstSportive = TuplesKt.to(CollectionsKt.listOf(new String[]{"первое спортивное радио", "pervoe sportivnoe radio"}), "first_sportive");
      Pair pervoeRadioKubani = TuplesKt.to(CollectionsKt.listOf(new String[]{"первое радио кубани", "pervoe radio kubani"}), "pervoe_radio_kubani");
      Pair pilotFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"пилот фм", "pilot fm"}), "pilot_fm");
      Pair piterFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"питер fm", "piter fm"}), "piter_fm");
      Pair popClassic = TuplesKt.to(CollectionsKt.listOf(new String[]{"популярная классика", "populyarnaya klassika"}), "pop_classic");
      Pair primorskayaVolna = TuplesKt.to(CollectionsKt.listOf(new String[]{"приморская волна", "primorskaya volna"}), "primorskaya_volna");
      Pair pulse = TuplesKt.to(CollectionsKt.listOf(new String[]{"пульс-радио", "puls-radio"}), "pulse");
      // "радио 1" is a prefix of "радио 100" and "радио 107" on the next lines. Only an exact
      // comparison keeps them apart. With a prefix test, insertion order would hand "radio_1" to
      // all three.
      Pair radio1 = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио 1", "radio 1"}), "radio_1");
      Pair radio100 = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио 100", "radio 100"}), "radio_100");
      // The dot in "106.9" is part of the alias, and the id does not contain it. This is another
      // case where the id is a literal string and not a copy of the alias.
      Pair radio106i9Fm = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио 106.9 fm", "radio 106.9 fm"}), "radio106i9_fm");
      Pair radio107 = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио 107", "radio 107"}), "radio107");
      Pair radio2x2 = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио 2x2", "radio 2x2"}), "radio2x2");
      Pair radio53 = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио 53", "radio 53"}), "radio_53");
      Pair radio54 = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио 54", "radio 54"}), "radio54");
      // "радио 7" comes before "радио 7 тюмень" on the next line. In iteration order, the shorter
      // name is seen first by any scan.
      Pair radio7 = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио 7", "radio 7"}), "radio7");
      // The Latin spelling ends in an apostrophe ("tyumen'"). Input without it fails an exact
      // comparison, even though the Cyrillic form still matches.
      Pair radio7Tyumen = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио 7 тюмень", "radio 7 tyumen'"}), "radio7_tyumen");
      Pair radio99i1Fm = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио 99.1 fm", "radio 99.1 fm"}), "radio99i1_fm");
      // The alias is spelled "dixi" and the id "radio_diksi", so the id cannot be used to find
      // this entry by text.
      Pair radioDiksi = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио dixi", "radio dixi"}), "radio_diksi");
      Pair energy = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио energy", "radio energy"}), "energy");
      Pair jazz = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио jazz", "radio jazz"}), "jazz");
      Pair radioJam = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио jam", "radio jam"}), "radio_jam");
      Pair radioPremium = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио premium", "radio premium"}), "radio_premium");
      Pair republic = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио republic", "radio republic"}), "republic");
      Pair radioRomantik = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио romantika", "radio romantika"}), "radio_romantik");
      Pair romantika = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио romantika", "radio romantika"}), "romantika");
      // "радио sputnik" maps to "radio_sputnik", while "спутник fm" further down maps to
      // "sputnik". The leading "радио" is what separates the two lists.
      Pair radioSputnik = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио sputnik", "radio sputnik"}), "radio_sputnik");
      Pair mcmIrkutsk = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио mcm иркутск", "radio mcm irkutsk"}), "mcm_irkutsk");
      Pair radioAstv = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио аств", "radio astv"}), "radio_astv");
      Pair radioAvtodor = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио автодор", "radio avtodor"}), "radio_avtodor");
      Pair radioAdam = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио адам", "radio adam"}), "radio_adam");
      Pair aktanysh = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио актаныш", "radio aktanysh"}), "aktanysh");
      Pair radioAlyng = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио алынг", "radio alyng"}), "radio_alyng");
      Pair alpha = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио альфа", "radio alfa"}), "alpha");
      Pair radioAstrahan = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио астрахань", "radio astrakhan'"}), "radio_astrahan");
      Pair radioBaltikPlyus = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио балтик плюс", "radio baltik plyus"}), "radio_baltik_plyus");
      Pair radioBolid = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио болид", "radio bolid"}), "radio_bolid");
      Pair radioBorneo = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио борнео", "radio borneo"}), "radio_borneo");
      Pair radioVanya = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио ваня", "radio vanya"}), "radiovanya");
      Pair vera = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио вера", "radio vera"}), "vera");
      // The letters are spelled out with hyphens ("ви-би-си", "vi-bi-si"), so input written as a
      // bare acronym is a different string.
      Pair vbc = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио ви-би-си", "radio vi-bi-si"}), "vbc");
      Pair victoria = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио виктория", "radio viktoria"}), "victoria");
      Pair gordost = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио гордость", "radio gordost'"}), "gordost");
      Pair radioDacha = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио дача", "radio dacha"}), "radio_dacha");
      Pair ermakUral = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио ермак урал", "radio ermak ural"}), "ermak_ural");
      Pair zenit = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио зенит", "radio zenit"}), "zenit");
      Pair intervolna = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио интерволна", "radio intervolna"}), "intervolna");
      Pair iskatel = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио искатель", "radio iskatel'"}), "iskatel");
      Pair kavkazHit = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио кавказ хит", "radio kavkaz hit"}), "kavkaz_hit");
      // The spoken name "радио камчатка" maps to "radio_sv". Nothing in the alias predicts the id,
      // so an id has to be looked up here and not derived from the name.
      Pair radioSv = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио камчатка", "radio kamchatka"}), "radio_sv");
      Pair radioCafe = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио кафе", "radio kafe"}), "radio_cafe");
      Pair radioKometa = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио комета", "radio kometa"}), "radio_kometa");
      Pair komsomolskayaPravda = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио комсомольская правда", "radio komsomol'skaya pravda"}), "komsomolskaya_pravda");
      Pair radioKrasnodar = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио краснодар", "radio krasnodar"}), "radio_krasnodar");
      Pair radioKrym = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио крым", "radio krym"}), "radio_krym");
      Pair kurs = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио курс", "radio kurs"}), "kurs");
      Pair radioLabinsk = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио лабинск", "radio labinsk"}), "radio_labinsk");
      Pair lemma = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио лемма", "radio lemma"}), "lemma");
      Pair leto = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио лето", "radio leto"}), "leto");
      Pair maksFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио макс-fm", "radio maks-fm"}), "maks_fm");
      // As above, the alias "радио магас" and the id "radio_ingushetiya" share no words.
      Pair radioIngushetiya = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио магас", "radio magas"}), "radio_ingushetiya");
      Pair radioMechta = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио мечта", "radio mechta"}), "radio_mechta");
      Pair radioMore = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио море", "radio more"}), "radio_more");
      Pair radioMoskvy = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио москвы", "radio moskvy"}), "radio_moskvy");
      Pair radioNadyma = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио надыма", "radio nadyma"}), "radio_nadyma");
      Pair radioNastroenie = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио настроение", "radio nastroenie"}), "radio_nastroenie");
      Pair obraz = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио образ", "radio obraz"}), "obraz");
      Pair olymp = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио олимп", "radio olimp"}), "olymp");
      Pair radioPermyak = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио пермяк", "radio permyak"}), "radio_permyak");
      Pair radioPriboj = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио прибой", "radio priboy"}), "radio_priboj");
      Pair prikamye = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио прикамье", "radio prikam'e"}), "prikamye");
      Pair purga = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио пурга", "radio purga"}), "purga");
      Pair radonezh = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио радонеж", "radio radonezh"}), "radonezh");
      Pair radioRandevu = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио рандеву", "radio randevu"}), "radio_randevu");
      // The id "record" drops the "radio" prefix that most neighbouring ids keep, so code that
      // builds ids by pattern would not produce it.
      Pair radioRecord = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио рекорд", "radio rekord"}), "record");
      Pair rrd = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио родных дорог", "radio rodnykh dorog"}), "rrd");
      Pair radioRoksana = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио роксана", "radio roksana"}), "radio_roksana");
      Pair radioRussia = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио россии", "radio rossii"}), "radio_russia");
      Pair radioRusskiePesni = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио русские песни", "radio russkie pesni"}), "radio_russkie_pesni");
      Pair rusRock = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио русский рок", "radio russkiy rok"}), "rusrock");
      Pair radioRus = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио русь", "radio rus'"}), "radio_rus");
      Pair radioSamaraMaximum = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио самара максимум", "radio samara maksimum"}), "radio_samara_maximum");
      Pair radioC = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио си", "radio si"}), "radio_c");
      Pair city = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио сити", "radio siti"}), "city");
      Pair smorodina = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио смородина", "radio smorodina"}), "smorodina");
      Pair sputnikVolgograd = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио спутник волгоград", "radio sputnik volgograd"}), "sputnik_volgograd");
      Pair tochka = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио точка", "radio tochka"}), "tochka");
      Pair radioHit = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио хит", "radio hit"}), "radio_hit");
      Pair radioHibiny = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио хибины", "radio hibiny"}), "radio_hibiny");
      Pair chanson = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио шансон", "radio shanson"}), "chanson");
      Pair radioShkiper = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио шкипер", "radio shkiper"}), "radio_shkiper");
      // The spelled-out letters "эм-си-си" / "em-si-si" are hyphenated like the entry for "vbc".
      // Unhyphenated input does not match.
      Pair radioMcc = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио эм-си-си", "radio em-si-si"}), "radio_mcc");
      Pair radioUniton = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио юнитон", "radio uniton"}), "radio_uniton");
      Pair forTwo = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио для двоих", "radio dlya dvoikh"}), "for_two");
      // The sign differs between the spellings: "№" in the Cyrillic form and "#" in the Latin
      // form. These are distinct characters, so each form only matches its own sign.
      Pair radioNumber1 = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио № 1", "radio #1"}), "radio_number_1");
      // Here "радио" is joined to the name by a hyphen, not a space as in most entries above.
      // "радио континенталь" with a space is therefore a different string.
      Pair radioKontinental = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио-континенталь", "radio-kontinental'"}), "radio_kontinental");
      Pair radioLa = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио-ла", "radio-la"}), "radio_la");
      // The alias is only "радио-н". Since it is joined by a hyphen, it is not a prefix of the
      // spaced "радио ..." aliases, but it is a prefix of "радио-ноябрьск" on the next line.
      Pair radioN = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио-н", "radio-n"}), "radio_n");
      Pair radioNoyabrsk = TuplesKt.to(CollectionsKt.listOf(new String[]{"радио-ноябрьск", "radio-noyabrsk"}), "radio_noyabrsk");
      Pair rebyachyaRepublic = TuplesKt.to(CollectionsKt.listOf(new String[]{"ребячья республика", "rebyach'ya respublika"}), "rebyachya_republic");
      Pair retroFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"ретро fm", "retro fm"}), "retro_fm");
      Pair retroHit = TuplesKt.to(CollectionsKt.listOf(new String[]{"ретро хит", "retro hit"}), "retro_hit");
      Pair rodnyePesni = TuplesKt.to(CollectionsKt.listOf(new String[]{"родные песни", "rodnye pesni"}), "rodnye_pesni");
      Pair russianWave = TuplesKt.to(CollectionsKt.listOf(new String[]{"русская волна", "russkaya volna"}), "russian_wave");
      Pair ruHit = TuplesKt.to(CollectionsKt.listOf(new String[]{"русский хит", "russkiy khit"}), "ruhit");
      Pair russkoeFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"русское fm", "russkoe fm"}), "russkoe_fm");
      Pair rusRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"русское радио", "russkoe radio"}), "rusradio");
      Pair slogFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"слог фм", "slog fm"}), "slog_fm");
      Pair sevastopolFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"севастополь фм", "sevastopol' fm"}), "sevastopol_fm");
      Pair severFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"север fm", "sever fm"}), "sever_fm");
      Pair radioSedmoeNebo = TuplesKt.to(CollectionsKt.listOf(new String[]{"седьмое небо", "sed'moe nebo"}), "radio_sedmoe_nebo");
      Pair silverRain = TuplesKt.to(CollectionsKt.listOf(new String[]{"серебряный дождь", "serebryanyy dozhd'"}), "silver_rain");
      Pair sibir = TuplesKt.to(CollectionsKt.listOf(new String[]{"сибирь", "sibir'"}), "sibir");
      Pair radioSigma = TuplesKt.to(CollectionsKt.listOf(new String[]{"сигма", "sigma"}), "radio_sigma");
      Pair skazkaFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"сказка fm", "skazka fm"}), "skazka_fm");
      Pair solikamskFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"соликамск фм", "solikamsk fm"}), "solikamsk_fm");
      Pair solFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"соль fm", "sol' fm"}), "sol_fm");
      // "спутник fm" is a prefix of "спутник fm уфа" on the next line. Insertion order puts the
      // shorter name first for any scan.
      Pair sputnik = TuplesKt.to(CollectionsKt.listOf(new String[]{"спутник fm", "sputnik fm"}), "sputnik");
      // Only the exact three-word form reaches "sputnik_ufa". A prefix or containment test would
      // already have stopped at "sputnik" on the line above.
      Pair sputnikUfa = TuplesKt.to(CollectionsKt.listOf(new String[]{"спутник fm уфа", "sputnik fm ufa"}), "sputnik_ufa");
      Pair stranaFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"страна фм", "strana fm"}), "strana_fm");
      Pair stranaGor = TuplesKt.to(CollectionsKt.listOf(new String[]{"страна гор", "strana gor"}), "strana_gor");
      Pair tkrFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"ткр фм", "tkr fm"}), "tkr_fm");
      // Like "power хит радио", the Cyrillic alias mixes scripts ("тнт music radio"), so only the
      // first word differs from the Latin form.
      Pair tntMusicRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"тнт music radio", "tnt music radio"}), "tnt_music_radio");
      Pair radioTop = TuplesKt.to(CollectionsKt.listOf(new String[]{"топ радио", "top radio"}), "radio_top");
      Pair taxiFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"такси fm", "taxi fm"}), "taxi_fm");
      Pair tatarRadiosy = TuplesKt.to(CollectionsKt.listOf(new String[]{"татар радиосы", "tatar radiosy"}), "tatar_radiosy");
      Pair tihiyDon = TuplesKt.to(CollectionsKt.listOf(new String[]{"тихий дон", "tikhiy don"}), "tihiy_don");
      Pair transmit = TuplesKt.to(CollectionsKt.listOf(new String[]{"трансмит", "transmit"}), "transmit");
      Pair tetimRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"тэтим", "tetim"}), "tetim_radio");
      Pair udachnoeRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"удачное радио", "udachnoe radio"}), "udachnoe_radio");
      Pair ultra = TuplesKt.to(CollectionsKt.listOf(new String[]{"ультра", "ultra"}), "ultra");
      // Two Latin spellings are kept, with and without the apostrophe ("ul'yanovsk fm" and
      // "ulyanovsk fm"), so both forms match.
      Pair ulyanovskFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"ульяновск fm", "ul'yanovsk fm", "ulyanovsk fm"}), "ulyanovsk_fm");
      Pair umnoeRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"умное радио", "umnoe radio"}), "umnoe_radio");
      // Three spellings map here: the Cyrillic "хайп фм", the transliteration "khayp fm" and the
      // English "hype fm".
      Pair hypeFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"хайп фм", "khayp fm", "hype fm"}), "hype_fm");
      Pair hitFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"хит fm", "hit fm"}), "hit_fm");
      Pair horosheeRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"хорошее радио", "khoroshee radio"}), "horoshee_radio");
      Pair chocolate = TuplesKt.to(CollectionsKt.listOf(new String[]{"шоколад", "shokolad"}), "chocolate");
      Pair shtormFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"шторм fm", "shtorm fm"}), "shtorm_fm");
      Pair eldoradio = TuplesKt.to(CollectionsKt.listOf(new String[]{"эльдорадио", "eldoradio"}), "eldoradio");
      Pair yuzhnayaVolna = TuplesKt.to(CollectionsKt.listOf(new String[]{"южная волна", "yuzhnaya volna"}), "yuzhnaya_volna");
      Pair yuldash = TuplesKt.to(CollectionsKt.listOf(new String[]{"юлдаш", "yuldash"}), "yuldash");
      // The spoken names "юмор fm" / "yumor fm" map to the id "veseloeradio", which shares no word
      // with them.
      Pair veseloeRadio = TuplesKt.to(CollectionsKt.listOf(new String[]{"юмор fm", "yumor fm"}), "veseloeradio");
      Pair yaltaFm = TuplesKt.to(CollectionsKt.listOf(new String[]{"ялта fm", "yalta fm"}), "yalta_fm");
      // This is the last pair. A new pair has to be declared above and also listed in the array on
      // the next line, because only pairs named in that array reach the map. A variable left out
      // of the array adds nothing.
      Pair yamal1 = TuplesKt.to(CollectionsKt.listOf(new String[]{"ямал 1", "yamal 1"}), "yamal_1");
      // From Java, mapOf receives the pairs as one array. With more than one pair it builds a
      // LinkedHashMap sized for them and inserts them in array order, which sets the iteration
      // order seen by every scan. Keys are hashed and compared with List.hashCode and List.equals.
      // If two pairs carry equal lists, the later id replaces the earlier and one entry remains at
      // the earlier position. Each key list wraps an array created inline and referenced nowhere
      // else, so key hashes stay stable after insertion.
      aliases = MapsKt.mapOf(new Pair[]{radio32, businessFm, capitalFm, chillaFm, classicFm, comedyRadio, radioDfm, djinFm, deepFm, kissFm, likeFm, liteFm, loveRadio, mixFm, musicBox, pilotDance, pilotLounge, pilotSecret, powerHitRadio, rockFm, radioFresh, relaxFm, remixFm, rockArsenal, royalRadio, stvRadio, studio21, lRadio, apex, radioAvgust, avtoradio, alaniyaFm, almaznyiKrai, altajFm, ashkadar, bimRadio, belkaFm, radioBlagovestie, blagoFm, bolgarRadiosy, brezhnevFm, buryadFm, valdayFm, varnenskoeRadio, vestiFm, radioSahalyyViktoriya, vladivostokFm, volgogradFm, volnaFm, vostokFm, vostokRossii, gelendzhikFm, govoritMajkop, govoritMoskva, gorod, gorodskayaVolna, gradPetrov, demyanskFm, detskyHit, detskoe, jamFm, dipol, donskoeRadio, dorognoeRadio, dulkyn, europaPlus, ermakKungur, zhara, zaOblakami, zvezda, zvukiPrirody, infinityFm, kchrFm, kavkazRadio, kazakFm, kalinaKrasnaya, radioKaribuArt, karnaval, kitap, kommersant, kostromaFm, krasnayaArmiya, krasnoyarskFm, krasnoyarskMain, krymTochka, kuzbass, kultura, kurganinskFm, lipeckFm, liraFm, radioMir, radioMetrFm, maximum, malinaFm, marijElRadio, mariaFm, marusya, mayak, mega, radioMirBelogorya, monteCarlo, mosFm, murkaFm, narodnoeRadioRodniki, nashe, nika, newRadio, nostalgieMakhachkala, nostalgiePerm, orpheus, otkrytie, radioPiFm, pervoeKungurskoeRadio, firstSetevoe, firstSportive, pervoeRadioKubani, pilotFm, piterFm, popClassic, primorskayaVolna, pulse, radio1, radio100, radio106i9Fm, radio107, radio2x2, radio53, radio54, radio7, radio7Tyumen, radio99i1Fm, radioDiksi, energy, jazz, radioJam, radioPremium, republic, radioRomantik, romantika, radioSputnik, mcmIrkutsk, radioAstv, radioAvtodor, radioAdam, aktanysh, radioAlyng, alpha, radioAstrahan, radioBaltikPlyus, radioBolid, radioBorneo, radioVanya, vera, vbc, victoria, gordost, radioDacha, ermakUral, zenit, intervolna, iskatel, kavkazHit, radioSv, radioCafe, radioKometa, komsomolskayaPravda, radioKrasnodar, radioKrym, kurs, radioLabinsk, lemma, leto, maksFm, radioIngushetiya, radioMechta, radioMore, radioMoskvy, radioNadyma, radioNastroenie, obraz, olymp, radioPermyak, radioPriboj, prikamye, purga, radonezh, radioRandevu, radioRecord, rrd, radioRoksana, radioRussia, radioRusskiePesni, rusRock, radioRus, radioSamaraMaximum, radioC, city, smorodina, sputnikVolgograd, tochka, radioHit, radioHibiny, chanson, radioShkiper, radioMcc, radioUniton, forTwo, radioNumber1, radioKontinental, radioLa, radioN, radioNoyabrsk, rebyachyaRepublic, retroFm, retroHit, rodnyePesni, russianWave, ruHit, russkoeFm, rusRadio, slogFm, sevastopolFm, severFm, radioSedmoeNebo, silverRain, sibir, radioSigma, skazkaFm, solikamskFm, solFm, sputnik, sputnikUfa, stranaFm, stranaGor, tkrFm, tntMusicRadio, radioTop, taxiFm, tatarRadiosy, tihiyDon, transmit, tetimRadio, udachnoeRadio, ultra, ulyanovskFm, umnoeRadio, hypeFm, hitFm, horosheeRadio, chocolate, shtormFm, eldoradio, yuzhnayaVolna, yuldash, veseloeRadio, yaltaFm, yamal1});
   }
}
