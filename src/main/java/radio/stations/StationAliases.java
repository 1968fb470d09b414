package radio.stations;

import kc.j;

import lc.B_2;
import lc.o_2;

import app.textfield.c_2;

/**
 * Has no instance state. Its only member is the static alias table built in the initializer below.
 * Every alias string in that table is lower case, so new entries should be lower case too.
 */
public abstract class StationAliases {
   // Spoken name variants of each station mapped to the station id.
   public static final Object aliases;

   static {
      // Ids follow no single pattern. Most are snake_case, but some run words together ("32radio",
      // "royalradio", "mosfm") and one uses a hyphen ("l-radio" below). Copy an id exactly as
      // written rather than deriving it from the station's name.
      j radio32 = c_2.v(o_2.q(new String[]{"32 радио", "32 radio"}), "32radio");
      j businessFm = c_2.v(o_2.q(new String[]{"business fm", "бизнес фм"}), "business_fm");
      j capitalFm = c_2.v(o_2.q(new String[]{"capital fm", "капитал фм"}), "capital_fm");
      j chillaFm = c_2.v(o_2.q(new String[]{"chilla fm", "чилла фм"}), "chilla_fm");
      j classicFm = c_2.v(o_2.q(new String[]{"classic fm", "классик фм"}), "classic_fm");
      // A station may have any number of spoken forms. This one lists two Cyrillic spellings
      // beside the Latin one, and "l-radio" below has four.
      j comedyRadio = c_2.v(o_2.q(new String[]{"comedy radio", "камеди радио", "комеди радио"}), "comedy_radio");
      j radioDfm = c_2.v(o_2.q(new String[]{"dfm", "дфм"}), "radio_dfm");
      j djinFm = c_2.v(o_2.q(new String[]{"djin fm", "джин фм"}), "djin_fm");
      j deepFm = c_2.v(o_2.q(new String[]{"deep fm", "дип фм"}), "deep_fm");
      j kissFm = c_2.v(o_2.q(new String[]{"kissfm", "киссфм"}), "kiss_fm");
      j likeFm = c_2.v(o_2.q(new String[]{"like fm", "лайк фм"}), "like_fm");
      j liteFm = c_2.v(o_2.q(new String[]{"lite fm", "лайт фм"}), "lite_fm");
      j loveRadio = c_2.v(o_2.q(new String[]{"love radio", "лав радио"}), "love_radio");
      j mixFm = c_2.v(o_2.q(new String[]{"mix fm", "микс фм"}), "mix_fm");
      j musicBox = c_2.v(o_2.q(new String[]{"music box", "мьюзик бокс"}), "music_box");
      j pilotDance = c_2.v(o_2.q(new String[]{"pilot dance", "пилот дэнс"}), "pilot_dance");
      j pilotLounge = c_2.v(o_2.q(new String[]{"pilot lounge", "пилот лаундж"}), "pilot_lounge");
      j pilotSecret = c_2.v(o_2.q(new String[]{"pilot secret", "пилот сикрет"}), "pilot_secret");
      // This alias mixes Latin and Cyrillic letters in one string. Letters that look the same in
      // the two alphabets are different characters. When editing, keep each letter in the script
      // it is in now, or the string changes while looking the same.
      j powerHitRadio = c_2.v(o_2.q(new String[]{"power хит радио", "пауэр хит радио"}), "power_hit_radio");
      j rockFm = c_2.v(o_2.q(new String[]{"rock fm", "рок фм"}), "rock_fm");
      // The local name does not decide the id; only the string literal at the end of the line
      // does. Here radioFresh goes with "radio_fresh".
      j radioFresh = c_2.v(o_2.q(new String[]{"radio fresh", "радио фреш"}), "radio_fresh");
      j relaxFm = c_2.v(o_2.q(new String[]{"relax fm", "релакс фм"}), "relax_fm");
      j remixFm = c_2.v(o_2.q(new String[]{"remix fm", "ремикс фм"}), "remix_fm");
      j rockArsenal = c_2.v(o_2.q(new String[]{"rock arsenal", "рок арсенал"}), "rock_arsenal");
      j royalRadio = c_2.v(o_2.q(new String[]{"royalradio", "роялрадио"}), "royalradio");
      j stvRadio = c_2.v(o_2.q(new String[]{"stv-radio", "ств-радио"}), "stv_radio");
      j studio21 = c_2.v(o_2.q(new String[]{"studio 21", "студио 21", "студия 21"}), "studio21");
      // Punctuation is part of the alias as written, here the guillemets around "l". Of the four
      // forms, only this first one carries quote marks.
      j lRadio = c_2.v(o_2.q(new String[]{"«l» радио", "эль радио", "эл радио", "l radio"}), "l-radio");
      j apex = c_2.v(o_2.q(new String[]{"апекс-радио", "apex radio"}), "apex");
      j radioAvgust = c_2.v(o_2.q(new String[]{"август", "avgust"}), "radio_avgust");
      j avtoradio = c_2.v(o_2.q(new String[]{"авторадио", "avtoradio", "autoradio"}), "avtoradio");
      // Here only the first word is Cyrillic and "fm" stays Latin. Many Cyrillic forms below
      // follow this pattern, while others spell "фм" in Cyrillic. Keep whichever form each line
      // already uses.
      j alaniyaFm = c_2.v(o_2.q(new String[]{"алания fm", "alaniya fm"}), "alaniya_fm");
      j almaznyiKrai = c_2.v(o_2.q(new String[]{"алмазный край", "almaznyy kray"}), "almaznyi_krai");
      j altajFm = c_2.v(o_2.q(new String[]{"алтай fm", "altai fm"}), "altaj_fm");
      j ashkadar = c_2.v(o_2.q(new String[]{"ашкадар", "ashkadar"}), "ashkadar");
      j bimRadio = c_2.v(o_2.q(new String[]{"бим-радио", "bim-radio"}), "bim_radio");
      j belkaFm = c_2.v(o_2.q(new String[]{"белка fm", "belka fm"}), "belka_fm");
      j radioBlagovestie = c_2.v(o_2.q(new String[]{"благовестие", "blagovestie"}), "radio_blagovestie");
      j blagoFm = c_2.v(o_2.q(new String[]{"благодать фм", "blagodat' fm"}), "blagofm");
      j bolgarRadiosy = c_2.v(o_2.q(new String[]{"болгар радиосы", "bolgar radiosy"}), "bolgar_radiosy");
      j brezhnevFm = c_2.v(o_2.q(new String[]{"брежнев fm", "brezhnev fm"}), "brezhnev_fm");
      j buryadFm = c_2.v(o_2.q(new String[]{"буряад фм", "buryad fm"}), "buryad_fm");
      // Spacing variants are listed one by one. "валдайfm" and "валдай fm" are separate strings
      // for the same id. Most stations list only one spacing, e.g. "kissfm" with no space.
      j valdayFm = c_2.v(o_2.q(new String[]{"валдайfm", "valdayfm", "валдай fm"}), "valday_fm");
      j varnenskoeRadio = c_2.v(o_2.q(new String[]{"варненское радио", "varnenskoe radio"}), "varnenskoe_radio");
      j vestiFm = c_2.v(o_2.q(new String[]{"вести фм", "vesti fm"}), "vesti_fm");
      j radioSahalyyViktoriya = c_2.v(o_2.q(new String[]{"виктория саха", "viktoria sakha"}), "radio_sahalyy_viktoriya");
      j vladivostokFm = c_2.v(o_2.q(new String[]{"владивосток fm", "vladivostok fm"}), "vladivostok_fm");
      j volgogradFm = c_2.v(o_2.q(new String[]{"волгоград fm", "volgograd fm"}), "volgograd_fm");
      j volnaFm = c_2.v(o_2.q(new String[]{"волна fm", "volna fm"}), "volna_fm");
      j vostokFm = c_2.v(o_2.q(new String[]{"восток fm", "vostok fm"}), "vostok_fm");
      j vostokRossii = c_2.v(o_2.q(new String[]{"восток россии", "vostok rossii"}), "vostok_rossii");
      j gelendzhikFm = c_2.v(o_2.q(new String[]{"геленджик fm", "gelendzhik fm"}), "gelendzhik_fm");
      j govoritMajkop = c_2.v(o_2.q(new String[]{"говорит майкоп", "govorit maikop"}), "govorit_majkop");
      j govoritMoskva = c_2.v(o_2.q(new String[]{"говорит москва", "govorit moskva"}), "govorit_moskva");
      j gorod = c_2.v(o_2.q(new String[]{"город fm", "gorod fm"}), "gorod");
      j gorodskayaVolna = c_2.v(o_2.q(new String[]{"городская волна", "gorodskaya volna"}), "gorodskaya_volna");
      j gradPetrov = c_2.v(o_2.q(new String[]{"град петров", "grad petrov"}), "grad_petrov");
      j demyanskFm = c_2.v(o_2.q(new String[]{"демянскfm", "demyanskfm"}), "demyansk_fm");
      j detskyHit = c_2.v(o_2.q(new String[]{"детский хит", "detskiy khit"}), "detsky_hit");
      j detskoe = c_2.v(o_2.q(new String[]{"детское радио", "detskoe radio"}), "detskoe");
      j jamFm = c_2.v(o_2.q(new String[]{"джем fm", "djem fm"}), "jam_fm");
      j dipol = c_2.v(o_2.q(new String[]{"диполь fm", "dipol fm"}), "dipol");
      j donskoeRadio = c_2.v(o_2.q(new String[]{"донское радио", "donskoe radio"}), "donskoe_radio");
      j dorognoeRadio = c_2.v(o_2.q(new String[]{"дорожное радио", "dorozhnoe radio"}), "dorognoe_radio");
      j dulkyn = c_2.v(o_2.q(new String[]{"дулкын", "dulkyn"}), "dulkyn");
      j europaPlus = c_2.v(o_2.q(new String[]{"европа плюс", "evropa plyus"}), "europa_plus");
      j ermakKungur = c_2.v(o_2.q(new String[]{"ермак кунгур", "ermak kungur"}), "ermak_kungur");
      j zhara = c_2.v(o_2.q(new String[]{"жара фм", "zhara fm"}), "zhara");
      j zaOblakami = c_2.v(o_2.q(new String[]{"за облаками", "za oblakami"}), "za_oblakami");
      // Single-word aliases such as "звезда" and "zvezda" carry no "radio" or "fm" part. They are
      // stored as one bare word.
      j zvezda = c_2.v(o_2.q(new String[]{"звезда", "zvezda"}), "zvezda");
      j zvukiPrirody = c_2.v(o_2.q(new String[]{"звуки природы", "zvuki prirody"}), "zvuki_prirody");
      j infinityFm = c_2.v(o_2.q(new String[]{"инфинити", "infinity"}), "infinity_fm");
      j kchrFm = c_2.v(o_2.q(new String[]{"кчр fm", "kchr fm"}), "kchr_fm");
      j kavkazRadio = c_2.v(o_2.q(new String[]{"кавказ радио-волна", "kavkaz radio-volna"}), "kavkaz_radio");
      j kazakFm = c_2.v(o_2.q(new String[]{"казак fm", "kazak fm"}), "kazak_fm");
      j kalinaKrasnaya = c_2.v(o_2.q(new String[]{"калина красная", "kalina krasnaya"}), "kalina_krasnaya");
      j radioKaribuArt = c_2.v(o_2.q(new String[]{"карибу-арт", "karibu-art"}), "radio_karibu_art");
      j karnaval = c_2.v(o_2.q(new String[]{"карнавал", "karnaval"}), "karnaval");
      j kitap = c_2.v(o_2.q(new String[]{"китап", "kitap"}), "kitap");
      j kommersant = c_2.v(o_2.q(new String[]{"коммерсантъ fm", "kommersant fm"}), "kommersant");
      j kostromaFm = c_2.v(o_2.q(new String[]{"кострома fm", "kostroma fm"}), "kostroma_fm");
      j krasnayaArmiya = c_2.v(o_2.q(new String[]{"красная армия", "krasnaya armiya"}), "krasnaya_armiya");
      // "красноярск fm" and "красноярск главный" on the next line share their first word but map
      // to different ids, "krasnoyarsk_fm" and "krasnoyarsk_main".
      j krasnoyarskFm = c_2.v(o_2.q(new String[]{"красноярск fm", "krasnoyarsk fm"}), "krasnoyarsk_fm");
      j krasnoyarskMain = c_2.v(o_2.q(new String[]{"красноярск главный", "krasnoyarsk glavnyy"}), "krasnoyarsk_main");
      j krymTochka = c_2.v(o_2.q(new String[]{"крым точка", "krym tochka"}), "krym_tochka");
      j kuzbass = c_2.v(o_2.q(new String[]{"кузбасс fm", "kuzbass fm"}), "kuzbass");
      j kultura = c_2.v(o_2.q(new String[]{"культура", "kultura"}), "kultura");
      j kurganinskFm = c_2.v(o_2.q(new String[]{"курганинск фм", "kurganinsk fm"}), "kurganinsk_fm");
      j lipeckFm = c_2.v(o_2.q(new String[]{"липецк fm", "lipeck fm"}), "lipeck_fm");
      j liraFm = c_2.v(o_2.q(new String[]{"лира fm", "lira fm"}), "lira_fm");
      // The single words "мир" and "mir" also begin "мир белогорья" further down. That alias
      // belongs to a different id, "radio_mir_belogorya".
      j radioMir = c_2.v(o_2.q(new String[]{"мир", "mir"}), "radio_mir");
      j radioMetrFm = c_2.v(o_2.q(new String[]{"мэтр фм", "metr fm"}), "radio_metr_fm");
      j maximum = c_2.v(o_2.q(new String[]{"максимум", "maksimum"}), "maximum");
      j malinaFm = c_2.v(o_2.q(new String[]{"малина фм", "malina fm"}), "malina_fm");
      j marijElRadio = c_2.v(o_2.q(new String[]{"марий эл радио", "mariy el radio"}), "marij_el_radio");
      j mariaFm = c_2.v(o_2.q(new String[]{"мария fm", "mariya fm"}), "maria_fm");
      j marusya = c_2.v(o_2.q(new String[]{"маруся fm", "marusya fm"}), "marusya");
      j mayak = c_2.v(o_2.q(new String[]{"маяк", "mayak"}), "mayak");
      j mega = c_2.v(o_2.q(new String[]{"мега радио", "mega radio"}), "mega");
      j radioMirBelogorya = c_2.v(o_2.q(new String[]{"мир белогорья", "mir belogorya"}), "radio_mir_belogorya");
      j monteCarlo = c_2.v(o_2.q(new String[]{"монте карло", "monte karlo"}), "monte_carlo");
      j mosFm = c_2.v(o_2.q(new String[]{"москва fm", "moskva fm"}), "mosfm");
      j murkaFm = c_2.v(o_2.q(new String[]{"мурка fm", "murka fm"}), "murka_fm");
      // The two forms quote the name differently. The Cyrillic one uses guillemets and the Latin
      // one uses plain apostrophes, each kept as part of the string.
      j narodnoeRadioRodniki = c_2.v(o_2.q(new String[]{"народное радио «родники»", "narodnoe radio 'rodniki'"}), "narodnoe_radio_rodniki");
      j nashe = c_2.v(o_2.q(new String[]{"наше радио", "nashe radio"}), "nashe");
      j nika = c_2.v(o_2.q(new String[]{"ника fm", "nika fm"}), "nika");
      j newRadio = c_2.v(o_2.q(new String[]{"новое радио", "novoe radio"}), "new_radio");
      j nostalgieMakhachkala = c_2.v(o_2.q(new String[]{"ностальжи махачкала", "nostalgie makhachkala"}), "nostalgie_makhachkala");
      j nostalgiePerm = c_2.v(o_2.q(new String[]{"ностальжи пермь", "nostalgie perm"}), "nostalgie_perm");
      j orpheus = c_2.v(o_2.q(new String[]{"орфей", "orpheus"}), "orpheus");
      j otkrytie = c_2.v(o_2.q(new String[]{"открытие", "otkrytie"}), "otkrytie");
      j radioPiFm = c_2.v(o_2.q(new String[]{"пи фм", "pi fm"}), "radio_pi_fm");
      j pervoeKungurskoeRadio = c_2.v(o_2.q(new String[]{"первое кунгурское", "pervoe kungurskoe"}), "pervoe_kungurskoe_radio");
      j firstSetevoe = c_2.v(o_2.q(new String[]{"первое сетевое", "pervoe setevoe"}), "first_setevoe");
      j firstSportive = c_2.v(o_2.q(new String[]{"первое спортивное радио", "pervoe sportivnoe radio"}), "first_sportive");
      j pervoeRadioKubani = c_2.v(o_2.q(new String[]{"первое радио кубани", "pervoe radio kubani"}), "pervoe_radio_kubani");
      j pilotFm = c_2.v(o_2.q(new String[]{"пилот фм", "pilot fm"}), "pilot_fm");
      j piterFm = c_2.v(o_2.q(new String[]{"питер fm", "piter fm"}), "piter_fm");
      j popClassic = c_2.v(o_2.q(new String[]{"популярная классика", "populyarnaya klassika"}), "pop_classic");
      j primorskayaVolna = c_2.v(o_2.q(new String[]{"приморская волна", "primorskaya volna"}), "primorskaya_volna");
      j pulse = c_2.v(o_2.q(new String[]{"пульс-радио", "puls-radio"}), "pulse");
      j radio1 = c_2.v(o_2.q(new String[]{"радио 1", "radio 1"}), "radio_1");
      j radio100 = c_2.v(o_2.q(new String[]{"радио 100", "radio 100"}), "radio_100");
      // The dot of the frequency becomes "i" in the id. For example, 106.9 gives "radio106i9_fm",
      // and 99.1 further down gives "radio99i1_fm".
      j radio106i9Fm = c_2.v(o_2.q(new String[]{"радио 106.9 fm", "radio 106.9 fm"}), "radio106i9_fm");
      j radio107 = c_2.v(o_2.q(new String[]{"радио 107", "radio 107"}), "radio107");
      // Check that the "x" in "2x2" stays in the same script in both forms when editing, because a
      // look-alike letter from the other alphabet would be a different string.
      j radio2x2 = c_2.v(o_2.q(new String[]{"радио 2x2", "radio 2x2"}), "radio2x2");
      j radio53 = c_2.v(o_2.q(new String[]{"радио 53", "radio 53"}), "radio_53");
      j radio54 = c_2.v(o_2.q(new String[]{"радио 54", "radio 54"}), "radio54");
      // "радио 7" is also the start of "радио 7 тюмень" on the next line, which has its own id
      // "radio7_tyumen". The two stations differ only by the trailing word of the alias.
      j radio7 = c_2.v(o_2.q(new String[]{"радио 7", "radio 7"}), "radio7");
      j radio7Tyumen = c_2.v(o_2.q(new String[]{"радио 7 тюмень", "radio 7 tyumen'"}), "radio7_tyumen");
      j radio99i1Fm = c_2.v(o_2.q(new String[]{"радио 99.1 fm", "radio 99.1 fm"}), "radio99i1_fm");
      j radioDiksi = c_2.v(o_2.q(new String[]{"радио dixi", "radio dixi"}), "radio_diksi");
      j energy = c_2.v(o_2.q(new String[]{"радио energy", "radio energy"}), "energy");
      j jazz = c_2.v(o_2.q(new String[]{"радио jazz", "radio jazz"}), "jazz");
      j radioJam = c_2.v(o_2.q(new String[]{"радио jam", "radio jam"}), "radio_jam");
      j radioPremium = c_2.v(o_2.q(new String[]{"радио premium", "radio premium"}), "radio_premium");
      j republic = c_2.v(o_2.q(new String[]{"радио republic", "radio republic"}), "republic");
      j radioRomantik = c_2.v(o_2.q(new String[]{"радио romantika", "radio romantika"}), "radio_romantik");
      j romantika = c_2.v(o_2.q(new String[]{"радио romantika", "radio romantika"}), "romantika");
      j radioSputnik = c_2.v(o_2.q(new String[]{"радио sputnik", "radio sputnik"}), "radio_sputnik");
      j mcmIrkutsk = c_2.v(o_2.q(new String[]{"радио mcm иркутск", "radio mcm irkutsk"}), "mcm_irkutsk");
      j radioAstv = c_2.v(o_2.q(new String[]{"радио аств", "radio astv"}), "radio_astv");
      j radioAvtodor = c_2.v(o_2.q(new String[]{"радио автодор", "radio avtodor"}), "radio_avtodor");
      j radioAdam = c_2.v(o_2.q(new String[]{"радио адам", "radio adam"}), "radio_adam");
      j aktanysh = c_2.v(o_2.q(new String[]{"радио актаныш", "radio aktanysh"}), "aktanysh");
      j radioAlyng = c_2.v(o_2.q(new String[]{"радио алынг", "radio alyng"}), "radio_alyng");
      j alpha = c_2.v(o_2.q(new String[]{"радио альфа", "radio alfa"}), "alpha");
      // In transliterated forms, an apostrophe stands for the soft sign and is kept in the string:
      // "radio astrakhan'" here, and "radio gordost'" and "radio iskatel'" below.
      j radioAstrahan = c_2.v(o_2.q(new String[]{"радио астрахань", "radio astrakhan'"}), "radio_astrahan");
      j radioBaltikPlyus = c_2.v(o_2.q(new String[]{"радио балтик плюс", "radio baltik plyus"}), "radio_baltik_plyus");
      j radioBolid = c_2.v(o_2.q(new String[]{"радио болид", "radio bolid"}), "radio_bolid");
      j radioBorneo = c_2.v(o_2.q(new String[]{"радио борнео", "radio borneo"}), "radio_borneo");
      j radioVanya = c_2.v(o_2.q(new String[]{"радио ваня", "radio vanya"}), "radiovanya");
      j vera = c_2.v(o_2.q(new String[]{"радио вера", "radio vera"}), "vera");
      j vbc = c_2.v(o_2.q(new String[]{"радио ви-би-си", "radio vi-bi-si"}), "vbc");
      j victoria = c_2.v(o_2.q(new String[]{"радио виктория", "radio viktoria"}), "victoria");
      j gordost = c_2.v(o_2.q(new String[]{"радио гордость", "radio gordost'"}), "gordost");
      j radioDacha = c_2.v(o_2.q(new String[]{"радио дача", "radio dacha"}), "radio_dacha");
      j ermakUral = c_2.v(o_2.q(new String[]{"радио ермак урал", "radio ermak ural"}), "ermak_ural");
      j zenit = c_2.v(o_2.q(new String[]{"радио зенит", "radio zenit"}), "zenit");
      j intervolna = c_2.v(o_2.q(new String[]{"радио интерволна", "radio intervolna"}), "intervolna");
      j iskatel = c_2.v(o_2.q(new String[]{"радио искатель", "radio iskatel'"}), "iskatel");
      j kavkazHit = c_2.v(o_2.q(new String[]{"радио кавказ хит", "radio kavkaz hit"}), "kavkaz_hit");
      // The id "radio_sv" shares no word with the spoken forms on this line, so searching by the
      // station's spoken name will not find its id. The same holds for "radio_ingushetiya" and
      // "veseloeradio" further down.
      j radioSv = c_2.v(o_2.q(new String[]{"радио камчатка", "radio kamchatka"}), "radio_sv");
      j radioCafe = c_2.v(o_2.q(new String[]{"радио кафе", "radio kafe"}), "radio_cafe");
      j radioKometa = c_2.v(o_2.q(new String[]{"радио комета", "radio kometa"}), "radio_kometa");
      j komsomolskayaPravda = c_2.v(o_2.q(new String[]{"радио комсомольская правда", "radio komsomol'skaya pravda"}), "komsomolskaya_pravda");
      j radioKrasnodar = c_2.v(o_2.q(new String[]{"радио краснодар", "radio krasnodar"}), "radio_krasnodar");
      j radioKrym = c_2.v(o_2.q(new String[]{"радио крым", "radio krym"}), "radio_krym");
      j kurs = c_2.v(o_2.q(new String[]{"радио курс", "radio kurs"}), "kurs");
      j radioLabinsk = c_2.v(o_2.q(new String[]{"радио лабинск", "radio labinsk"}), "radio_labinsk");
      j lemma = c_2.v(o_2.q(new String[]{"радио лемма", "radio lemma"}), "lemma");
      j leto = c_2.v(o_2.q(new String[]{"радио лето", "radio leto"}), "leto");
      j maksFm = c_2.v(o_2.q(new String[]{"радио макс-fm", "radio maks-fm"}), "maks_fm");
      j radioIngushetiya = c_2.v(o_2.q(new String[]{"радио магас", "radio magas"}), "radio_ingushetiya");
      j radioMechta = c_2.v(o_2.q(new String[]{"радио мечта", "radio mechta"}), "radio_mechta");
      j radioMore = c_2.v(o_2.q(new String[]{"радио море", "radio more"}), "radio_more");
      j radioMoskvy = c_2.v(o_2.q(new String[]{"радио москвы", "radio moskvy"}), "radio_moskvy");
      j radioNadyma = c_2.v(o_2.q(new String[]{"радио надыма", "radio nadyma"}), "radio_nadyma");
      j radioNastroenie = c_2.v(o_2.q(new String[]{"радио настроение", "radio nastroenie"}), "radio_nastroenie");
      j obraz = c_2.v(o_2.q(new String[]{"радио образ", "radio obraz"}), "obraz");
      j olymp = c_2.v(o_2.q(new String[]{"радио олимп", "radio olimp"}), "olymp");
      j radioPermyak = c_2.v(o_2.q(new String[]{"радио пермяк", "radio permyak"}), "radio_permyak");
      j radioPriboj = c_2.v(o_2.q(new String[]{"радио прибой", "radio priboy"}), "radio_priboj");
      j prikamye = c_2.v(o_2.q(new String[]{"радио прикамье", "radio prikam'e"}), "prikamye");
      j purga = c_2.v(o_2.q(new String[]{"радио пурга", "radio purga"}), "purga");
      j radonezh = c_2.v(o_2.q(new String[]{"радио радонеж", "radio radonezh"}), "radonezh");
      j radioRandevu = c_2.v(o_2.q(new String[]{"радио рандеву", "radio randevu"}), "radio_randevu");
      // The id "record" drops the "radio" prefix that the spoken forms carry. Copy it as written
      // and do not rebuild it from the alias.
      j radioRecord = c_2.v(o_2.q(new String[]{"радио рекорд", "radio rekord"}), "record");
      j rrd = c_2.v(o_2.q(new String[]{"радио родных дорог", "radio rodnykh dorog"}), "rrd");
      j radioRoksana = c_2.v(o_2.q(new String[]{"радио роксана", "radio roksana"}), "radio_roksana");
      j radioRussia = c_2.v(o_2.q(new String[]{"радио россии", "radio rossii"}), "radio_russia");
      j radioRusskiePesni = c_2.v(o_2.q(new String[]{"радио русские песни", "radio russkie pesni"}), "radio_russkie_pesni");
      j rusRock = c_2.v(o_2.q(new String[]{"радио русский рок", "radio russkiy rok"}), "rusrock");
      j radioRus = c_2.v(o_2.q(new String[]{"радио русь", "radio rus'"}), "radio_rus");
      j radioSamaraMaximum = c_2.v(o_2.q(new String[]{"радио самара максимум", "radio samara maksimum"}), "radio_samara_maximum");
      // The spoken forms "радио си" and "radio si" go with the id "radio_c". The id does not spell
      // out the name, so match it by the literal.
      j radioC = c_2.v(o_2.q(new String[]{"радио си", "radio si"}), "radio_c");
      j city = c_2.v(o_2.q(new String[]{"радио сити", "radio siti"}), "city");
      j smorodina = c_2.v(o_2.q(new String[]{"радио смородина", "radio smorodina"}), "smorodina");
      j sputnikVolgograd = c_2.v(o_2.q(new String[]{"радио спутник волгоград", "radio sputnik volgograd"}), "sputnik_volgograd");
      j tochka = c_2.v(o_2.q(new String[]{"радио точка", "radio tochka"}), "tochka");
      j radioHit = c_2.v(o_2.q(new String[]{"радио хит", "radio hit"}), "radio_hit");
      j radioHibiny = c_2.v(o_2.q(new String[]{"радио хибины", "radio hibiny"}), "radio_hibiny");
      j chanson = c_2.v(o_2.q(new String[]{"радио шансон", "radio shanson"}), "chanson");
      j radioShkiper = c_2.v(o_2.q(new String[]{"радио шкипер", "radio shkiper"}), "radio_shkiper");
      j radioMcc = c_2.v(o_2.q(new String[]{"радио эм-си-си", "radio em-si-si"}), "radio_mcc");
      j radioUniton = c_2.v(o_2.q(new String[]{"радио юнитон", "radio uniton"}), "radio_uniton");
      j forTwo = c_2.v(o_2.q(new String[]{"радио для двоих", "radio dlya dvoikh"}), "for_two");
      // The Cyrillic form writes the number with "№" and the Latin form with "#". Both are plain
      // characters inside the alias, not patterns.
      j radioNumber1 = c_2.v(o_2.q(new String[]{"радио № 1", "radio #1"}), "radio_number_1");
      j radioKontinental = c_2.v(o_2.q(new String[]{"радио-континенталь", "radio-kontinental'"}), "radio_kontinental");
      j radioLa = c_2.v(o_2.q(new String[]{"радио-ла", "radio-la"}), "radio_la");
      j radioN = c_2.v(o_2.q(new String[]{"радио-н", "radio-n"}), "radio_n");
      j radioNoyabrsk = c_2.v(o_2.q(new String[]{"радио-ноябрьск", "radio-noyabrsk"}), "radio_noyabrsk");
      j rebyachyaRepublic = c_2.v(o_2.q(new String[]{"ребячья республика", "rebyach'ya respublika"}), "rebyachya_republic");
      j retroFm = c_2.v(o_2.q(new String[]{"ретро fm", "retro fm"}), "retro_fm");
      j retroHit = c_2.v(o_2.q(new String[]{"ретро хит", "retro hit"}), "retro_hit");
      j rodnyePesni = c_2.v(o_2.q(new String[]{"родные песни", "rodnye pesni"}), "rodnye_pesni");
      j russianWave = c_2.v(o_2.q(new String[]{"русская волна", "russkaya volna"}), "russian_wave");
      j ruHit = c_2.v(o_2.q(new String[]{"русский хит", "russkiy khit"}), "ruhit");
      j russkoeFm = c_2.v(o_2.q(new String[]{"русское fm", "russkoe fm"}), "russkoe_fm");
      j rusRadio = c_2.v(o_2.q(new String[]{"русское радио", "russkoe radio"}), "rusradio");
      j slogFm = c_2.v(o_2.q(new String[]{"слог фм", "slog fm"}), "slog_fm");
      j sevastopolFm = c_2.v(o_2.q(new String[]{"севастополь фм", "sevastopol' fm"}), "sevastopol_fm");
      j severFm = c_2.v(o_2.q(new String[]{"север fm", "sever fm"}), "sever_fm");
      j radioSedmoeNebo = c_2.v(o_2.q(new String[]{"седьмое небо", "sed'moe nebo"}), "radio_sedmoe_nebo");
      j silverRain = c_2.v(o_2.q(new String[]{"серебряный дождь", "serebryanyy dozhd'"}), "silver_rain");
      j sibir = c_2.v(o_2.q(new String[]{"сибирь", "sibir'"}), "sibir");
      j radioSigma = c_2.v(o_2.q(new String[]{"сигма", "sigma"}), "radio_sigma");
      j skazkaFm = c_2.v(o_2.q(new String[]{"сказка fm", "skazka fm"}), "skazka_fm");
      j solikamskFm = c_2.v(o_2.q(new String[]{"соликамск фм", "solikamsk fm"}), "solikamsk_fm");
      j solFm = c_2.v(o_2.q(new String[]{"соль fm", "sol' fm"}), "sol_fm");
      // "спутник fm" is the start of "спутник fm уфа" on the next line. They are separate stations
      // with separate ids, "sputnik" and "sputnik_ufa".
      j sputnik = c_2.v(o_2.q(new String[]{"спутник fm", "sputnik fm"}), "sputnik");
      j sputnikUfa = c_2.v(o_2.q(new String[]{"спутник fm уфа", "sputnik fm ufa"}), "sputnik_ufa");
      j stranaFm = c_2.v(o_2.q(new String[]{"страна фм", "strana fm"}), "strana_fm");
      // "страна гор" and "страна фм" on the line above share their first word but have separate
      // ids, "strana_gor" and "strana_fm".
      j stranaGor = c_2.v(o_2.q(new String[]{"страна гор", "strana gor"}), "strana_gor");
      j tkrFm = c_2.v(o_2.q(new String[]{"ткр фм", "tkr fm"}), "tkr_fm");
      j tntMusicRadio = c_2.v(o_2.q(new String[]{"тнт music radio", "tnt music radio"}), "tnt_music_radio");
      j radioTop = c_2.v(o_2.q(new String[]{"топ радио", "top radio"}), "radio_top");
      j taxiFm = c_2.v(o_2.q(new String[]{"такси fm", "taxi fm"}), "taxi_fm");
      j tatarRadiosy = c_2.v(o_2.q(new String[]{"татар радиосы", "tatar radiosy"}), "tatar_radiosy");
      j tihiyDon = c_2.v(o_2.q(new String[]{"тихий дон", "tikhiy don"}), "tihiy_don");
      j transmit = c_2.v(o_2.q(new String[]{"трансмит", "transmit"}), "transmit");
      j tetimRadio = c_2.v(o_2.q(new String[]{"тэтим", "tetim"}), "tetim_radio");
      j udachnoeRadio = c_2.v(o_2.q(new String[]{"удачное радио", "udachnoe radio"}), "udachnoe_radio");
      j ultra = c_2.v(o_2.q(new String[]{"ультра", "ultra"}), "ultra");
      // Both "ul'yanovsk fm" and "ulyanovsk fm" are listed. With and without the soft-sign
      // apostrophe they are different strings, so each spelling needs its own entry.
      j ulyanovskFm = c_2.v(o_2.q(new String[]{"ульяновск fm", "ul'yanovsk fm", "ulyanovsk fm"}), "ulyanovsk_fm");
      j umnoeRadio = c_2.v(o_2.q(new String[]{"умное радио", "umnoe radio"}), "umnoe_radio");
      j hypeFm = c_2.v(o_2.q(new String[]{"хайп фм", "khayp fm", "hype fm"}), "hype_fm");
      j hitFm = c_2.v(o_2.q(new String[]{"хит fm", "hit fm"}), "hit_fm");
      j horosheeRadio = c_2.v(o_2.q(new String[]{"хорошее радио", "khoroshee radio"}), "horoshee_radio");
      j chocolate = c_2.v(o_2.q(new String[]{"шоколад", "shokolad"}), "chocolate");
      j shtormFm = c_2.v(o_2.q(new String[]{"шторм fm", "shtorm fm"}), "shtorm_fm");
      j eldoradio = c_2.v(o_2.q(new String[]{"эльдорадио", "eldoradio"}), "eldoradio");
      j yuzhnayaVolna = c_2.v(o_2.q(new String[]{"южная волна", "yuzhnaya volna"}), "yuzhnaya_volna");
      j yuldash = c_2.v(o_2.q(new String[]{"юлдаш", "yuldash"}), "yuldash");
      j veseloeRadio = c_2.v(o_2.q(new String[]{"юмор fm", "yumor fm"}), "veseloeradio");
      j yaltaFm = c_2.v(o_2.q(new String[]{"ялта fm", "yalta fm"}), "yalta_fm");
      j yamal1 = c_2.v(o_2.q(new String[]{"ямал 1", "yamal 1"}), "yamal_1");
      // Each station needs both its own line above and a slot in this array. A line that is
      // declared but left out here adds nothing to aliases. The array keeps the order of the
      // declarations above. This is the only assignment to aliases, and it runs once, when the
      // class is initialized.
      aliases = B_2.n(new j[]{radio32, businessFm, capitalFm, chillaFm, classicFm, comedyRadio, radioDfm, djinFm, deepFm, kissFm, likeFm, liteFm, loveRadio, mixFm, musicBox, pilotDance, pilotLounge, pilotSecret, powerHitRadio, rockFm, radioFresh, relaxFm, remixFm, rockArsenal, royalRadio, stvRadio, studio21, lRadio, apex, radioAvgust, avtoradio, alaniyaFm, almaznyiKrai, altajFm, ashkadar, bimRadio, belkaFm, radioBlagovestie, blagoFm, bolgarRadiosy, brezhnevFm, buryadFm, valdayFm, varnenskoeRadio, vestiFm, radioSahalyyViktoriya, vladivostokFm, volgogradFm, volnaFm, vostokFm, vostokRossii, gelendzhikFm, govoritMajkop, govoritMoskva, gorod, gorodskayaVolna, gradPetrov, demyanskFm, detskyHit, detskoe, jamFm, dipol, donskoeRadio, dorognoeRadio, dulkyn, europaPlus, ermakKungur, zhara, zaOblakami, zvezda, zvukiPrirody, infinityFm, kchrFm, kavkazRadio, kazakFm, kalinaKrasnaya, radioKaribuArt, karnaval, kitap, kommersant, kostromaFm, krasnayaArmiya, krasnoyarskFm, krasnoyarskMain, krymTochka, kuzbass, kultura, kurganinskFm, lipeckFm, liraFm, radioMir, radioMetrFm, maximum, malinaFm, marijElRadio, mariaFm, marusya, mayak, mega, radioMirBelogorya, monteCarlo, mosFm, murkaFm, narodnoeRadioRodniki, nashe, nika, newRadio, nostalgieMakhachkala, nostalgiePerm, orpheus, otkrytie, radioPiFm, pervoeKungurskoeRadio, firstSetevoe, firstSportive, pervoeRadioKubani, pilotFm, piterFm, popClassic, primorskayaVolna, pulse, radio1, radio100, radio106i9Fm, radio107, radio2x2, radio53, radio54, radio7, radio7Tyumen, radio99i1Fm, radioDiksi, energy, jazz, radioJam, radioPremium, republic, radioRomantik, romantika, radioSputnik, mcmIrkutsk, radioAstv, radioAvtodor, radioAdam, aktanysh, radioAlyng, alpha, radioAstrahan, radioBaltikPlyus, radioBolid, radioBorneo, radioVanya, vera, vbc, victoria, gordost, radioDacha, ermakUral, zenit, intervolna, iskatel, kavkazHit, radioSv, radioCafe, radioKometa, komsomolskayaPravda, radioKrasnodar, radioKrym, kurs, radioLabinsk, lemma, leto, maksFm, radioIngushetiya, radioMechta, radioMore, radioMoskvy, radioNadyma, radioNastroenie, obraz, olymp, radioPermyak, radioPriboj, prikamye, purga, radonezh, radioRandevu, radioRecord, rrd, radioRoksana, radioRussia, radioRusskiePesni, rusRock, radioRus, radioSamaraMaximum, radioC, city, smorodina, sputnikVolgograd, tochka, radioHit, radioHibiny, chanson, radioShkiper, radioMcc, radioUniton, forTwo, radioNumber1, radioKontinental, radioLa, radioN, radioNoyabrsk, rebyachyaRepublic, retroFm, retroHit, rodnyePesni, russianWave, ruHit, russkoeFm, rusRadio, slogFm, sevastopolFm, severFm, radioSedmoeNebo, silverRain, sibir, radioSigma, skazkaFm, solikamskFm, solFm, sputnik, sputnikUfa, stranaFm, stranaGor, tkrFm, tntMusicRadio, radioTop, taxiFm, tatarRadiosy, tihiyDon, transmit, tetimRadio, udachnoeRadio, ultra, ulyanovskFm, umnoeRadio, hypeFm, hitFm, horosheeRadio, chocolate, shtormFm, eldoradio, yuzhnayaVolna, yuldash, veseloeRadio, yaltaFm, yamal1});
   }
}
