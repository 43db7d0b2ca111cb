package com.example.animalringtones;

public final class R {
    private R() {
    }

    public static final class color {

        private color() {
        }

        public static int black = 2131034168;
        public static int red = 2131034970;
        public static int white = 2131034985;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int about = 2131165314;
        public static int achmesiren = 2131165315;
        public static int airhorn = 2131165319;
        public static int airhorn2 = 2131165320;
        public static int baseline_access_time_24 = 2131165375;
        public static int baseline_arrow_back_24 = 2131165376;
        public static int baseline_close_24 = 2131165377;
        public static int baseline_data_exploration_24 = 2131165378;
        public static int baseline_dehaze_24 = 2131165379;
        public static int baseline_delete_24 = 2131165380;
        public static int baseline_done_24 = 2131165381;
        public static int baseline_favorite_24 = 2131165382;
        public static int baseline_favorite_border_24 = 2131165383;
        public static int baseline_lock_open_24 = 2131165384;
        public static int baseline_minimize_24 = 2131165385;
        public static int baseline_more_vert_24 = 2131165386;
        public static int baseline_pause_circle_outline_24 = 2131165387;
        public static int baseline_play_circle_outline_24 = 2131165388;
        public static int baseline_remove_circle_outline_24 = 2131165389;
        public static int baseline_settings_24 = 2131165390;
        public static int baseline_speed_24 = 2131165391;
        public static int bird_bee_eater = 2131165392;
        public static int bird_california_quail = 2131165393;
        public static int bird_canary = 2131165394;
        public static int bird_chaffinch = 2131165395;
        public static int bird_chick = 2131165396;
        public static int bird_cockatoo = 2131165397;
        public static int bird_crow = 2131165398;
        public static int bird_cuckoo = 2131165399;
        public static int bird_duck = 2131165400;
        public static int bird_eagle = 2131165401;
        public static int bird_eagle_owl = 2131165402;
        public static int bird_feral_pigeon = 2131165403;
        public static int bird_flamingo = 2131165404;
        public static int bird_hawfinch = 2131165405;
        public static int bird_honey_bee = 2131165406;
        public static int bird_hoopoe = 2131165407;
        public static int bird_kingfisher = 2131165408;
        public static int bird_koyal = 2131165409;
        public static int bird_loriini = 2131165410;
        public static int bird_macaw_parrot = 2131165411;
        public static int bird_mallard = 2131165412;
        public static int bird_musician_wren = 2131165413;
        public static int bird_peacock = 2131165414;
        public static int bird_pelican = 2131165415;
        public static int bird_penguin = 2131165416;
        public static int bird_pied_currawong = 2131165417;
        public static int bird_pigeon = 2131165418;
        public static int bird_rooster_hen = 2131165419;
        public static int bird_rubythroat = 2131165420;
        public static int bird_toucan = 2131165421;
        public static int bird_white_stork = 2131165422;
        public static int bird_woodpecker = 2131165423;
        public static int btn_stroke = 2131165432;
        public static int cancel = 2131165433;
        public static int centrepause = 2131165435;
        public static int centreplay = 2131165436;
        public static int clownhorn = 2131165437;
        public static int download = 2131165462;
        public static int farm_goat = 2131165463;
        public static int farm_hen = 2131165464;
        public static int farm_pig = 2131165465;
        public static int farm_rabbit = 2131165466;
        public static int farm_red_panda = 2131165467;
        public static int first = 2131165468;
        public static int forward = 2131165469;
        public static int funny1 = 2131165470;
        public static int funny2 = 2131165471;
        public static int funny3 = 2131165472;
        public static int funny4 = 2131165473;
        public static int funny5 = 2131165474;
        public static int funny6 = 2131165475;
        public static int funny7 = 2131165476;
        public static int funny8 = 2131165477;
        public static int gasfoghorn = 2131165478;
        public static int gifstop = 2131165479;
        public static int gradient = 2131165482;
        public static int gradient_bg = 2131165483;
        public static int ic_launcher_background = 2131165494;
        public static int ic_launcher_foreground = 2131165495;
        public static int iconanimal = 2131165504;
        public static int inapppurchase = 2131165505;
        public static int insect_grasshopper = 2131165507;
        public static int iv_fav = 2131165508;
        public static int iv_splash = 2131165509;
        public static int kleinhorn = 2131165510;
        public static int land_animal_alpaca = 2131165511;
        public static int land_camel = 2131165512;
        public static int land_donkey = 2131165513;
        public static int land_fox = 2131165514;
        public static int land_gibbon_monkey = 2131165515;
        public static int land_kangaroo = 2131165516;
        public static int land_koala = 2131165517;
        public static int land_lemur = 2131165518;
        public static int land_mouse = 2131165519;
        public static int land_qinling_panda = 2131165520;
        public static int land_tasmanian_emu = 2131165521;
        public static int land_zebra = 2131165522;
        public static int left_bird = 2131165523;
        public static int logo = 2131165524;
        public static int meme1 = 2131165700;
        public static int meme2 = 2131165701;
        public static int meme3 = 2131165702;
        public static int meme4 = 2131165703;
        public static int meme5 = 2131165704;
        public static int meme6 = 2131165705;
        public static int meme7 = 2131165706;
        public static int meme8 = 2131165707;
        public static int newfor = 2131165746;
        public static int newpause = 2131165747;
        public static int newplay = 2131165748;
        public static int newpre = 2131165749;
        public static int pet_cat = 2131165765;
        public static int pet_dog = 2131165766;
        public static int pet_horse = 2131165767;
        public static int pet_sheep = 2131165768;
        public static int privacy = 2131165769;
        public static int rate = 2131165770;
        public static int rating1 = 2131165771;
        public static int rating2 = 2131165772;
        public static int rating3 = 2131165773;
        public static int rating_4 = 2131165774;
        public static int rating_5 = 2131165775;
        public static int reptiles_blue_viper = 2131165776;
        public static int reptiles_chameleon = 2131165777;
        public static int reptiles_crocodile = 2131165778;
        public static int reverse = 2131165779;
        public static int right_bird = 2131165780;
        public static int share = 2131165781;
        public static int share_svg = 2131165782;
        public static int sidebar = 2131165783;
        public static int storage_icon = 2131165784;
        public static int style1 = 2131165785;
        public static int style2 = 2131165786;
        public static int thumb = 2131165788;
        public static int trumpet = 2131165791;
        public static int trumpet2 = 2131165792;
        public static int trumpet3 = 2131165793;
        public static int vickinghorn = 2131165794;
        public static int volume = 2131165795;
        public static int water_dolphin = 2131165796;
        public static int water_frog = 2131165797;
        public static int water_steller_sea_lion = 2131165798;
        public static int wild_african_lion = 2131165799;
        public static int wild_arctic_wolf = 2131165800;
        public static int wild_elephant = 2131165801;
        public static int wild_florida_panther = 2131165802;
        public static int wild_gazelles = 2131165803;
        public static int wild_giraffe = 2131165804;
        public static int wild_gorilla_monkey = 2131165805;
        public static int wild_leopard_cheetah = 2131165806;
        public static int wild_lion = 2131165807;
        public static int wild_monkey = 2131165808;
        public static int wild_orangutan_monkey = 2131165809;
        public static int wild_polar_bear = 2131165810;
        public static int wild_rhinoceros = 2131165811;
        public static int wild_turkey = 2131165812;
    }

    public static final class id {

        private id() {
        }

        public static int BACK_btn = 2131230721;
        public static int PremiumBtn = 2131230730;
        public static int adView = 2131230797;
        public static int adView1 = 2131230798;
        public static int adView2 = 2131230799;
        public static int adView_banner = 2131230800;
        public static int allow = 2131230812;
        public static int applyBtn = 2131230838;
        public static int basic = 2131230853;
        public static int cancel_btn = 2131230876;
        public static int cardView = 2131230878;
        public static int circleImage = 2131230891;
        public static int closeButton = 2131230897;
        public static int closeview = 2131230899;
        public static int constraintLayout = 2131230904;
        public static int constraint_2 = 2131230905;
        public static int container = 2131230906;
        public static int discountbtn = 2131230941;
        public static int done = 2131230943;
        public static int done1 = 2131230944;
        public static int done3 = 2131230945;
        public static int done4 = 2131230946;
        public static int download = 2131230947;
        public static int drawer_layout = 2131230956;
        public static int exitButton = 2131230973;
        public static int fav_recyclerview = 2131230978;
        public static int fav_title = 2131230979;
        public static int favourites = 2131230980;
        public static int feedbacket = 2131230981;
        public static int fragment_container = 2131230995;
        public static int giftview = 2131231001;
        public static int gifviewstop = 2131231002;
        public static int imageView = 2131231029;
        public static int imageView1 = 2131231030;
        public static int imageView2 = 2131231031;
        public static int imageView3 = 2131231032;
        public static int imageView5 = 2131231033;
        public static int imageView6 = 2131231034;
        public static int in_app_purchase = 2131231037;
        public static int iv_back = 2131231048;
        public static int iv_delete = 2131231049;
        public static int iv_dots = 2131231050;
        public static int iv_favourite = 2131231051;
        public static int iv_image = 2131231052;
        public static int iv_next = 2131231053;
        public static int iv_play = 2131231054;
        public static int iv_previous = 2131231055;
        public static int iv_profile1 = 2131231056;
        public static int iv_song_play = 2131231057;
        public static int iv_wallpaper = 2131231058;
        public static int justText = 2131231061;
        public static int likelock = 2131231068;
        public static int main = 2131231076;
        public static int memesdog = 2131231289;
        public static int nav_view = 2131231332;
        public static int pb = 2131231385;
        public static int pic_to_change = 2131231388;
        public static int premium = 2131231392;
        public static int previewmeme = 2131231394;
        public static int privacy = 2131231395;
        public static int privacyText = 2131231396;
        public static int progressBar = 2131231397;
        public static int rate = 2131231401;
        public static int ratingBar = 2131231402;
        public static int ratingimg = 2131231403;
        public static int recyclerview = 2131231406;
        public static int relative1 = 2131231407;
        public static int relative2 = 2131231408;
        public static int relative3 = 2131231409;
        public static int relative5 = 2131231410;
        public static int relative6 = 2131231411;
        public static int sample_image_layout = 2131231423;
        public static int seekbar = 2131231444;
        public static int seekbar_time = 2131231445;
        public static int set_alarm_sound = 2131231449;
        public static int set_notification_sound = 2131231450;
        public static int set_ringtone = 2131231451;
        public static int share = 2131231452;
        public static int song_image = 2131231469;
        public static int start = 2131231483;
        public static int tabLayout = 2131231495;
        public static int text = 2131231510;
        public static int text1 = 2131231511;
        public static int text2 = 2131231512;
        public static int text4 = 2131231513;
        public static int text5 = 2131231514;
        public static int textView = 2131231520;
        public static int textView2 = 2131231521;
        public static int textView3 = 2131231522;
        public static int textView4 = 2131231523;
        public static int textView8 = 2131231524;
        public static int textView9 = 2131231525;
        public static int textdataa = 2131231530;
        public static int titleTextView = 2131231540;
        public static int toggle1 = 2131231543;
        public static int tv_title = 2131231558;
        public static int unlock = 2131231562;
        public static int view = 2131231568;
        public static int view2 = 2131231569;
        public static int viewPager = 2131231570;
        public static int volumeimage = 2131231580;
        public static int volumeseekbar = 2131231581;
    }

    public static final class layout {

        private layout() {
        }

        public static int activity_favourite = 2131427356;
        public static int activity_image_view = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_mems_share = 2131427359;
        public static int activity_player = 2131427360;
        public static int activity_splash = 2131427361;
        public static int dialog_exit = 2131427384;
        public static int fav_items = 2131427386;
        public static int fragment_ai_generated = 2131427387;
        public static int fragment_animal = 2131427388;
        public static int fragment_image = 2131427389;
        public static int fragment_memes = 2131427390;
        public static int item_songs = 2131427393;
        public static int memes_sample = 2131427481;
        public static int nav_header = 2131427514;
        public static int permissions_screen_dialog = 2131427522;
        public static int premium_dialog = 2131427523;
        public static int sample_layout_wallpaper = 2131427524;
        public static int show_mail_dialog = 2131427529;
        public static int show_rating_dialog = 2131427530;
    }

    public static final class menu {

        private menu() {
        }

        public static int nav_menu = 2131558402;
        public static int song_option_menu = 2131558403;
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
    }

    public static final class raw {

        private raw() {
        }

        public static int achmesirenwhistle = 2131755008;
        public static int airhorn = 2131755009;
        public static int airhorn2 = 2131755010;
        public static int birdbeeeater = 2131755012;
        public static int birdcaliforniaquail = 2131755013;
        public static int birdcanary = 2131755014;
        public static int birdchaffinch = 2131755015;
        public static int birdchick = 2131755016;
        public static int birdcockatoo = 2131755017;
        public static int birdcrow = 2131755018;
        public static int birdcuckoo = 2131755019;
        public static int birdduck = 2131755020;
        public static int birdeagle = 2131755021;
        public static int birdeagleowl = 2131755022;
        public static int birdferalpigeon = 2131755023;
        public static int birdflamingo = 2131755024;
        public static int birdhawfinch = 2131755025;
        public static int birdhoneybee = 2131755026;
        public static int birdhoopoe = 2131755027;
        public static int birdkingfisher = 2131755028;
        public static int birdkoyal = 2131755029;
        public static int birdloriini = 2131755030;
        public static int birdmacawparrot = 2131755031;
        public static int birdmalardduck = 2131755032;
        public static int birdpeacock = 2131755033;
        public static int birdpelican = 2131755034;
        public static int birdpenguin = 2131755035;
        public static int birdpiedcurrawong = 2131755036;
        public static int birdpigeon = 2131755037;
        public static int birdrooster = 2131755038;
        public static int birdrubythroat = 2131755039;
        public static int birdstork = 2131755040;
        public static int birdtoucan = 2131755041;
        public static int birdwoodpecker = 2131755042;
        public static int birdwren = 2131755043;
        public static int clown_horn = 2131755044;
        public static int farmgoat = 2131755047;
        public static int farmhen = 2131755048;
        public static int farmpig = 2131755049;
        public static int farmrabbit = 2131755050;
        public static int farmredpanda = 2131755051;
        public static int foghorn = 2131755054;
        public static int insectgrasshopper = 2131755055;
        public static int klein_horn = 2131755057;
        public static int landalpaca = 2131755058;
        public static int landcamel = 2131755059;
        public static int landdonkey = 2131755060;
        public static int landfox = 2131755061;
        public static int landgibbonsmonkey = 2131755062;
        public static int landkangaroo = 2131755063;
        public static int landkoala = 2131755064;
        public static int landlemur = 2131755065;
        public static int landmouse = 2131755066;
        public static int landqinlingpanda = 2131755067;
        public static int landtasmanianemu = 2131755068;
        public static int landzebra = 2131755069;
        public static int ninehasnywalameme = 2131755070;
        public static int petcat = 2131755073;
        public static int petdog = 2131755074;
        public static int pethorse = 2131755075;
        public static int petsheep = 2131755076;
        public static int reptileblueviper = 2131755077;
        public static int reptilechameleon = 2131755078;
        public static int reptilecrocodile = 2131755079;
        public static int sevenheavylaugh = 2131755080;
        public static int sixfunnylaugh = 2131755081;
        public static int tenlalalalala = 2131755082;
        public static int thirtyfunnyringtone = 2131755083;
        public static int thirtyoneahahahaha = 2131755084;
        public static int trumpet = 2131755085;
        public static int trumpet2 = 2131755086;
        public static int trumpet3 = 2131755087;
        public static int twentysevenfunnylaugh = 2131755088;
        public static int twentythreeyaaahhhh = 2131755089;
        public static int vicking_horn = 2131755090;
        public static int waterdolphin = 2131755091;
        public static int waterfrog = 2131755092;
        public static int waterstellersealion = 2131755093;
        public static int wildelephant = 2131755094;
        public static int wildfloridapanther = 2131755095;
        public static int wildgazelle = 2131755096;
        public static int wildgiraffe = 2131755097;
        public static int wildgoeilla = 2131755098;
        public static int wildleopard = 2131755099;
        public static int wildlion = 2131755100;
        public static int wildmonkey = 2131755101;
        public static int wildpolarbear = 2131755102;
        public static int wildrhinocerous = 2131755103;
        public static int wildturkey = 2131755104;
        public static int wildwolf = 2131755105;
    }

    public static final class string {

        private string() {
        }

        public static int App_ID = 2131820544;
        public static int _00_00 = 2131820546;
        public static int about = 2131820574;
        public static int admob_banner_hf = 2131820575;
        public static int admob_banner_lf = 2131820576;
        public static int admob_banner_mf = 2131820577;
        public static int all_animals = 2131820578;
        public static int animal_ringtones = 2131820580;
        public static int animal_sound = 2131820581;
        public static int animal_sounds = 2131820582;
        public static int app_name = 2131820583;
        public static int app_open_hf = 2131820584;
        public static int app_open_lf = 2131820585;
        public static int app_open_mf = 2131820586;
        public static int birds = 2131820599;
        public static int close = 2131820620;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820621;
        public static int default_web_client_id = 2131820641;
        public static int farm_animals = 2131820677;
        public static int favourite = 2131820678;
        public static int gcm_defaultSenderId = 2131820679;
        public static int google_api_key = 2131820680;
        public static int google_app_id = 2131820681;
        public static int google_crash_reporting_api_key = 2131820682;
        public static int google_storage_bucket = 2131820683;
        public static int hello_blank_fragment = 2131820684;
        public static int insects = 2131820687;
        public static int interstitial_hf = 2131820688;
        public static int interstitial_lf = 2131820689;
        public static int interstitial_mf = 2131820690;
        public static int land_animals = 2131820692;
        public static int loading_ads_please_wait = 2131820693;
        public static int mammals = 2131820716;
        public static int note_we_take_the_privacy_and_security_of_your_data_seriously_this_app_never_save_and_use_any_data_about_you_and_your_device = 2131820847;
        public static int open = 2131820859;
        public static int pet_animals = 2131820865;
        public static int powered_by_appish_studio = 2131820866;
        public static int privacy = 2131820867;
        public static int project_id = 2131820868;
        public static int rate = 2131820869;
        public static int relaxing_and_pleasureful = 2131820870;
        public static int reptiles_and_amphibians = 2131820871;
        public static int ringtone1 = 2131820872;
        public static int set_alarm_tone = 2131820884;
        public static int set_notification_sound = 2131820885;
        public static int set_ringtone = 2131820886;
        public static int share = 2131820887;
        public static int storagepermission = 2131820891;
        public static int water_animals = 2131820892;
        public static int wild_animals = 2131820894;
    }

    public static final class style {

        private style() {
        }

        public static int Base_Theme_AnimalRingtones = 2131886156;
        public static int MyTabLayoutTextAppearance = 2131886395;
        public static int Progressbar = 2131886410;
        public static int RatingBar = 2131886411;
        public static int Theme_AnimalRingtones = 2131886612;
    }

    public static final class xml {

        private xml() {
        }

        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017154;
        public static int file_paths = 2132017155;
    }
}
