package com.garvilin.BeoMusic;

public final class R {

	public static final class array {
		public static final int guide_screen_text_array = 2131099648;
	}

	public static final class anim {
		public static final int rotate = 2131034112;
		public static final int translate = 2131034113;
	}

	public static final class attr {
		public static final int click_remove_id = 2130771983;
		public static final int collapsed_height = 2130771968;
		public static final int customFont = 2130771989;
		public static final int drag_enabled = 2130771978;
		public static final int drag_handle_id = 2130771982;
		public static final int drag_scroll_start = 2130771969;
		public static final int drag_start_mode = 2130771981;
		public static final int drop_animation_duration = 2130771977;
		public static final int float_alpha = 2130771974;
		public static final int float_background_color = 2130771971;
		public static final int layoutManager = 2130771985;
		public static final int max_drag_scroll_speed = 2130771970;
		public static final int remove_animation_duration = 2130771976;
		public static final int remove_enabled = 2130771980;
		public static final int remove_mode = 2130771972;
		public static final int reverseLayout = 2130771987;
		public static final int slide_shuffle_speed = 2130771975;
		public static final int sort_enabled = 2130771979;
		public static final int spanCount = 2130771986;
		public static final int stackFromEnd = 2130771988;
		public static final int track_drag_sort = 2130771973;
		public static final int use_default_controller = 2130771984;
	}

	public static final class color {
		public static final int black = 2131296256;
		public static final int colorAccent = 2131296257;
		public static final int colorPrimary = 2131296258;
		public static final int colorPrimaryDark = 2131296259;
		public static final int dark_gray = 2131296260;
		public static final int gray_one = 2131296261;
		public static final int gray_two = 2131296262;
		public static final int light_gray = 2131296263;
		public static final int white = 2131296264;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131230720;
		public static final int activity_vertical_margin = 2131230721;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230722;
	}

	public static final class drawable {

		public static final int addbox = 2130837504;

		public static final int addqueueicon = 2130837505;

		public static final int addshadowside = 2130837506;

		public static final int addshadowtop = 2130837507;

		public static final int backgroundcolor = 2130837508;

		public static final int backgroundtransparancy = 2130837509;

		public static final int backicon = 2130837510;

		public static final int bigqueueicon = 2130837511;

		public static final int blueback = 2130837512;

		public static final int bno_logo = 2130837513;

		public static final int bnoback = 2130837514;

		public static final int bottom = 2130837515;

		public static final int browseboxfour = 2130837516;

		public static final int browseboxfourselected = 2130837517;

		public static final int browseboxone = 2130837518;

		public static final int browseboxoneselected = 2130837519;

		public static final int browseboxthree = 2130837520;

		public static final int browseboxthreeselected = 2130837521;

		public static final int browseboxtwo = 2130837522;

		public static final int browseboxtwoselected = 2130837523;

		public static final int browseline = 2130837524;

		public static final int browseoneshadow = 2130837525;

		public static final int connectprod = 2130837526;

		public static final int controlbackground = 2130837527;

		public static final int controlcounterpopup = 2130837528;

		public static final int controldraghandle = 2130837529;

		public static final int controldraghandlearrowdown = 2130837530;

		public static final int controldraghandlearrowup = 2130837531;

		public static final int controlnext = 2130837532;

		public static final int controlpanelmiddle = 2130837533;

		public static final int controlprevious = 2130837534;

		public static final int controlqueue = 2130837535;

		public static final int controlqueuelarge = 2130837536;

		public static final int controlseekbackground = 2130837537;

		public static final int controlseekknobbackground = 2130837538;

		public static final int controlseekknobstroke = 2130837539;

		public static final int controlseekmaximumtrack = 2130837540;

		public static final int controlseekspacer = 2130837541;

		public static final int controlseperator = 2130837542;

		public static final int controlvolumepause = 2130837543;

		public static final int controlvolumeplay = 2130837544;

		public static final int controlvolumestop = 2130837545;

		public static final int controlvolumewheelmaximumtrack = 2130837546;

		public static final int controlvolumewheelminimumtrack = 2130837547;

		public static final int deezeremptystar = 2130837548;

		public static final int deezerheartempty = 2130837549;

		public static final int deezerheartfilled = 2130837550;

		public static final int deezerheartminus = 2130837551;

		public static final int deezerheartplus = 2130837552;

		public static final int deezericon = 2130837553;

		public static final int deezerlogo = 2130837554;

		public static final int deezersolidstar = 2130837555;

		public static final int deezerstarminus = 2130837556;

		public static final int deezerstarplus = 2130837557;

		public static final int defaultcover = 2130837558;

		public static final int device_av5 = 2130837559;

		public static final int device_av9000 = 2130837560;

		public static final int device_avant = 2130837561;

		public static final int device_beocenter2 = 2130837562;

		public static final int device_beocisionavant2014 = 2130837563;

		public static final int device_beolab2200 = 2130837564;

		public static final int device_beolab3500 = 2130837565;

		public static final int device_beolinkconverter = 2130837566;

		public static final int device_beoplaya9 = 2130837567;

		public static final int device_beoplayv1 = 2130837568;

		public static final int device_beosound3200 = 2130837569;

		public static final int device_beosound4 = 2130837570;

		public static final int device_beosound5 = 2130837571;

		public static final int device_beosound900 = 2130837572;

		public static final int device_beosoundessence = 2130837573;

		public static final int device_beosoundmoment = 2130837574;

		public static final int device_beosoundouveture = 2130837575;

		public static final int device_beovision1 = 2130837576;

		public static final int device_beovision10 = 2130837577;

		public static final int device_beovision11 = 2130837578;

		public static final int device_beovision3 = 2130837579;

		public static final int device_beovision4 = 2130837580;

		public static final int device_beovision5 = 2130837581;

		public static final int device_beovision6 = 2130837582;

		public static final int device_beovision7 = 2130837583;

		public static final int device_beovision8 = 2130837584;

		public static final int device_beovision9 = 2130837585;

		public static final int device_ca6 = 2130837586;

		public static final int device_mx = 2130837587;

		public static final int device_speaker = 2130837588;

		public static final int dezzerlogo = 2130837589;

		public static final int downicon = 2130837590;

		public static final int ez2iconactive = 2130837591;

		public static final int ez2icondeactive = 2130837592;

		public static final int firstbologo = 2130837593;

		public static final int firstcheckingback = 2130837594;

		public static final int firstcheckingprocess = 2130837595;

		public static final int firstconnectbackone = 2130837596;

		public static final int firstconnectprocessone = 2130837597;

		public static final int firstcountrybox = 2130837598;

		public static final int firstcountryline = 2130837599;

		public static final int firstcountryselected = 2130837600;

		public static final int firstdemobutton = 2130837601;

		public static final int firstdemodepth = 2130837602;

		public static final int firstdemoshadow = 2130837603;

		public static final int firstlaterbox = 2130837604;

		public static final int firstlaterdepth = 2130837605;

		public static final int firstlatershadow = 2130837606;

		public static final int firstnextarrow = 2130837607;

		public static final int firstoverlay = 2130837608;

		public static final int firstplaylogo = 2130837609;

		public static final int firstregisteredittext = 2130837610;

		public static final int firstregistrationfielddepth = 2130837611;

		public static final int firstregistrationfieldshadow = 2130837612;

		public static final int firstskipbox = 2130837613;

		public static final int firstskipdepth = 2130837614;

		public static final int firstskipshadow = 2130837615;

		public static final int firstsubmitbox = 2130837616;

		public static final int firstsubmitdepth = 2130837617;

		public static final int firstsubmitshadow = 2130837618;

		public static final int firstwifi = 2130837619;

		public static final int forwardicon = 2130837620;

		public static final int gradientoverlay = 2130837621;

		public static final int greyedgrid = 2130837622;

		public static final int greyedoverlay = 2130837623;

		public static final int guide_background = 2130837624;

		public static final int guide_close = 2130837625;

		public static final int guide_screen_circle_filled = 2130837626;

		public static final int guidescreen01 = 2130837627;

		public static final int guidescreen02 = 2130837628;

		public static final int guidescreen03 = 2130837629;

		public static final int guidescreen04 = 2130837630;

		public static final int headerseperatortwo = 2130837631;

		public static final int hearticonempty = 2130837632;

		public static final int hearticonfilled = 2130837633;

		public static final int ic_launcher = 2130837634;

		public static final int icon = 2130837635;

		public static final int imagetoprocess = 2130837636;

		public static final int integratedvolumedown = 2130837637;

		public static final int integratedvolumeup = 2130837638;

		public static final int jayzighres = 2130837639;

		public static final int list_selection_text = 2130837640;

		public static final int list_selector = 2130837641;

		public static final int listcellbackground = 2130837642;

		public static final int listcellbackgroundselected = 2130837643;

		public static final int listdividerbrowser = 2130837644;

		public static final int listshadowbottom = 2130837645;

		public static final int listshadowtop = 2130837646;

		public static final int listspacerheader = 2130837647;

		public static final int moresourcesleft = 2130837648;

		public static final int moresourcesright = 2130837649;

		public static final int mr_cross = 2130837650;

		public static final int mr_leader_highlight = 2130837651;

		public static final int mr_leader_muted_highlight = 2130837652;

		public static final int mr_link = 2130837653;

		public static final int mr_link_ico = 2130837654;

		public static final int mr_plus = 2130837655;

		public static final int otherlistbackground = 2130837656;

		public static final int otherlistcellbackgroundselected = 2130837657;

		public static final int queuebox = 2130837658;

		public static final int queueboxselected = 2130837659;

		public static final int queuelistcellbackgroundplaying = 2130837660;

		public static final int queuelistcellseperatorlong = 2130837661;

		public static final int raaiofavoriteiconchoosen = 2130837662;

		public static final int radiofavorite = 2130837663;

		public static final int radiofavoriteadd = 2130837664;

		public static final int radiofavoriteicon = 2130837665;

		public static final int radiofavoriteremove = 2130837666;

		public static final int radiomissinglogo = 2130837667;

		public static final int radioqualitycircleempty = 2130837668;

		public static final int radioqualitycirclefull = 2130837669;

		public static final int radioremovebox = 2130837670;

		public static final int radioremoveicon = 2130837671;

		public static final int radioremovesideshadow = 2130837672;

		public static final int radioremovetopshadow = 2130837673;

		public static final int radiostopicon = 2130837674;

		public static final int radiosubheader = 2130837675;

		public static final int removetopshadow = 2130837676;

		public static final int repeaticon = 2130837677;

		public static final int repeaticonactive = 2130837678;

		public static final int search_background = 2130837679;

		public static final int search_progress_clip = 2130837680;

		public static final int searchcancel = 2130837681;

		public static final int searchchoosen = 2130837682;

		public static final int searchdeperatorrightdown = 2130837683;

		public static final int searchfield = 2130837684;

		public static final int searchicon = 2130837685;

		public static final int searchseperatorleftdown = 2130837686;

		public static final int searchseperatorleftup = 2130837687;

		public static final int searchseperatormiddle = 2130837688;

		public static final int searchseperatorrightdown = 2130837689;

		public static final int searchseperatorrightup = 2130837690;

		public static final int searchshadow = 2130837691;

		public static final int selectionline = 2130837692;

		public static final int seperatorbottomup = 2130837693;

		public static final int seperatordown = 2130837694;

		public static final int settingicon = 2130837695;

		public static final int shadowtop = 2130837696;

		public static final int shuffleicon = 2130837697;

		public static final int shuffleiconactive = 2130837698;

		public static final int slider_progress = 2130837699;

		public static final int sourcechooser = 2130837700;

		public static final int sourcechooserup = 2130837701;

		public static final int spotifylogo = 2130837702;

		public static final int stariconempty = 2130837703;

		public static final int stariconfilled = 2130837704;

		public static final int starticonfilled = 2130837705;

		public static final int tabbardevicea9deactive = 2130837706;

		public static final int tabbardevicea9stopped = 2130837707;

		public static final int tabbardevicehh1deactive = 2130837708;

		public static final int tabbardevicehh1stopped = 2130837709;

		public static final int tabbardevicephonedeactive = 2130837710;

		public static final int tabbardevicephonestopped = 2130837711;

		public static final int tabbartabselected = 2130837712;

		public static final int tabbartabselectedbg = 2130837713;

		public static final int tabbartabshadow = 2130837714;

		public static final int tabbartabshadowbottom = 2130837715;

		public static final int tabbartabshadows = 2130837716;

		public static final int tabbartabshadowsright = 2130837717;

		public static final int tabbartop = 2130837718;

		public static final int tabbottomshadow = 2130837719;

		public static final int tabextended = 2130837720;

		public static final int tabsideshadow = 2130837721;

		public static final int tiledgrid = 2130837722;

		public static final int timecircle = 2130837723;

		public static final int timelineused = 2130837724;

		public static final int timelinewhole = 2130837725;

		public static final int topbar = 2130837726;

		public static final int topellipse = 2130837727;

		public static final int toplight = 2130837728;

		public static final int tuneinlogo = 2130837729;

		public static final int upicon = 2130837730;

		public static final int volumedivider = 2130837731;
	}

	public static final class id {
		public static final int CustomDeviceListMask = 2131361975;
		public static final int CustomDeviceListViewHandel = 2131361987;
		public static final int PlayQueueView = 2131362039;
		public static final int ScrollViewLinearLayout = 2131361905;
		public static final int TuningLogicView = 2131361892;
		public static final int action_settings = 2131362106;
		public static final int albumArtworkImage = 2131362025;
		public static final int albumArtworkImage2 = 2131362026;
		public static final int applicationActivationOverlay = 2131361825;
		public static final int beosetuplink = 2131361991;
		public static final int blackOverlay = 2131362027;
		public static final int bottomImage = 2131361902;
		public static final int bottomImageFavorites = 2131361927;
		public static final int bottomImageShadow = 2131362002;
		public static final int browsableSource = 2131361868;
		public static final int btnEmptyPQ = 2131361999;
		public static final int button = 2131361994;
		public static final int cancelButton = 2131362022;
		public static final int cancelSerachBar = 2131362017;
		public static final int cannotBrowseContentText = 2131361947;
		public static final int cellLayout = 2131361856;
		public static final int cellLayoutHeader = 2131361864;
		public static final int cellLayoutRelativeLayout = 2131362084;
		public static final int checkingProductRelativeLayout = 2131361834;
		public static final int childItem_linearLayout = 2131361874;
		public static final int cityEditText = 2131362097;
		public static final int clickRemove = 2131361793;
		public static final int closeImageView = 2131362007;
		public static final int container = 2131361826;
		public static final int container_framelayout = 2131362074;
		public static final int controlBarParent = 2131361880;
		public static final int controlvolumewheelmaximumtrack = 2131361956;
		public static final int countryNameSpinner = 2131362099;
		public static final int countrySpinnerParent = 2131362098;
		public static final int country_list_linearLlayout = 2131361890;
		public static final int country_list_view = 2131361891;
		public static final int country_name_tv = 2131361889;
		public static final int country_relative_layout = 2131362054;
		public static final int country_text_view = 2131362055;
		public static final int coverArtImageView = 2131361938;
		public static final int coverArtParent = 2131361937;
		public static final int customHorizontalScrollview = 2131361904;
		public static final int customPlayQueueParent = 2131361967;
		public static final int customPushMusicLinearLayout = 2131361906;
		public static final int customRendererView = 2131361988;
		public static final int customSearchView = 2131361980;
		public static final int customSeekbar = 2131362066;
		public static final int customSourceOverlay = 2131362014;
		public static final int demoDepthView = 2131361849;
		public static final int demoLinearLayout = 2131361847;
		public static final int demoRelativeLayout = 2131361846;
		public static final int demoShadowView = 2131361850;
		public static final int deviceControl = 2131361818;
		public static final int deviceListScrollViewLayout = 2131361911;
		public static final int devicePrototypeImage = 2131361984;
		public static final int devicePrototypeImageHolderParent = 2131361982;
		public static final int devicePrototypeImageShadow = 2131361983;
		public static final int devicePrototypeImageShadowBottom = 2131361986;
		public static final int devicePrototypeParent = 2131361981;
		public static final int devicePrototypeProgressDialog = 2131361985;
		public static final int deviceText = 2131361977;
		public static final int deviceTextParent = 2131361978;
		public static final int disabledItemText = 2131361888;
		public static final int dragHandle = 2131361862;
		public static final int draghandleImageViewId = 2131361863;
		public static final int ecogalleryParent = 2131362012;
		public static final int emailEditText = 2131362096;
		public static final int email_edit_text = 2131362053;
		public static final int emptyPQLayout = 2131361998;
		public static final int favoriteControlHandel = 2131361878;
		public static final int favoriteHeader = 2131362040;
		public static final int favoriteListViewParentFragment = 2131362001;
		public static final int favouriteImage = 2131361898;
		public static final int favouriteImageParent = 2131361921;
		public static final int favouriteImageView = 2131361884;
		public static final int favouriteTextView = 2131361885;
		public static final int favouritesFooterParent = 2131361920;
		public static final int favouritesFooterParent_header = 2131361896;
		public static final int firstHalfImageView = 2131361950;
		public static final int flingLeft = 2131361794;
		public static final int flingRight = 2131361795;
		public static final int footerCell = 2131362000;
		public static final int foterProgressBar = 2131362003;
		public static final int fovouriteTextView = 2131361922;
		public static final int glowImageView = 2131362071;
		public static final int grayGridImageView = 2131361867;
		public static final int gridview = 2131362004;
		public static final int guideScreen0TextView = 2131361810;
		public static final int guideScreenTextView = 2131361803;
		public static final int guide_screen_close = 2131361809;
		public static final int guide_screen_parent = 2131361801;
		public static final int guidescreencircle0 = 2131361804;
		public static final int guidescreencircle1 = 2131361805;
		public static final int guidescreencircle2 = 2131361806;
		public static final int guidescreencircle3 = 2131361807;
		public static final int guidescreencircle4 = 2131361808;
		public static final int headerMainFrameLayout = 2131361935;
		public static final int headerOfListView = 2131361936;
		public static final int headerTextView = 2131361940;
		public static final int headerTitle = 2131361870;
		public static final int headerTitleCount = 2131361871;
		public static final int heading = 2131361893;
		public static final int headingRelativeLayout = 2131362006;
		public static final int headingTextView = 2131362008;
		public static final int highRadioQuality = 2131361926;
		public static final int highRadioQualityImage_header = 2131361901;
		public static final int hor_scrollViewID = 2131361930;
		public static final int icon = 2131361996;
		public static final int imageParentLayout = 2131361949;
		public static final int imageViewDeezerImage = 2131362076;
		public static final int imageViewLeft = 2131361928;
		public static final int imageViewLogoImage = 2131362079;
		public static final int imageViewRight = 2131361929;
		public static final int imageViewShadow = 2131361866;
		public static final int install = 2131361827;
		public static final int integratedControlParent = 2131361963;
		public static final int integratedVolControlSeparater = 2131361964;
		public static final int integratedVolDownControl = 2131361966;
		public static final int integratedVolUpControl = 2131361965;
		public static final int isFavoriteImageView = 2131361861;
		public static final int item_touch_helper_previous_elevation = 2131361792;
		public static final int laterButton = 2131362092;
		public static final int laterDepthView = 2131362062;
		public static final int laterShadowView = 2131362063;
		public static final int laterText = 2131362081;
		public static final int later_button = 2131362061;
		public static final int later_button_layout = 2131362101;
		public static final int lazyLoadList = 2131362042;
		public static final int lazy_list = 2131361943;
		public static final int leftArrowImageView = 2131361939;
		public static final int legalCellLayoutRelativeLayout = 2131362082;
		public static final int legalDetailTextView = 2131362009;
		public static final int linearLayout2 = 2131362087;
		public static final int linearLayout3 = 2131362090;
		public static final int linearLayout4 = 2131362091;
		public static final int linearLayout5 = 2131362093;
		public static final int listCellDivide = 2131361858;
		public static final int listCellQueue = 2131361882;
		public static final int listCellQueueBackup = 2131361883;
		public static final int listSeperater = 2131362011;
		public static final int listViewParentFragments = 2131362013;
		public static final int listViewParentId = 2131361933;
		public static final int listViewSearchBar = 2131362016;
		public static final int listViewSearchLayout = 2131362015;
		public static final int list_image = 2131361859;
		public static final int loginButton = 2131362094;
		public static final int logo_image_view = 2131361831;
		public static final int logotext_one_text_view = 2131361833;
		public static final int logoutButton = 2131362023;
		public static final int logoutButtonParent = 2131362021;
		public static final int logoutText = 2131362020;
		public static final int logoutTextParent = 2131362019;
		public static final int lowRadioQuality = 2131361924;
		public static final int lowRadioQualityImage_header = 2131361899;
		public static final int lowerButton = 2131362048;
		public static final int lowerButtonDeezer = 2131362073;
		public static final int lowerButtonDeezerPQ = 2131362072;
		public static final int lowerLayerBg = 2131362047;
		public static final int mediumRadioQuality = 2131361925;
		public static final int mediumRadioQualityImage_header = 2131361900;
		public static final int metadataLayout = 2131362028;
		public static final int midView = 2131361832;
		public static final int myfivepanelpager = 2131362032;
		public static final int name_edit_text = 2131362052;
		public static final int networkCheck_text_view_one = 2131361835;
		public static final int networkCheck_text_view_three = 2131361837;
		public static final int networkCheck_text_view_two = 2131361836;
		public static final int networkConnectionCheckRelativeLayout = 2131361841;
		public static final int networkReconnectLinearLayout = 2131361851;
		public static final int network_text_view_one = 2131361842;
		public static final int nextControl = 2131361962;
		public static final int next_image_view = 2131362056;
		public static final int noButton = 2131361895;
		public static final int nowPlayingParentView = 2131362024;
		public static final int offTextView = 2131362085;
		public static final int okButton = 2131361990;
		public static final int onDown = 2131361798;
		public static final int onLongPress = 2131361799;
		public static final int onMove = 2131361800;
		public static final int onnTextView = 2131362086;
		public static final int overlay = 2131362069;
		public static final int parent = 2131361812;
		public static final int parentImageViewDeezerImage = 2131362075;
		public static final int parentListView = 2131361932;
		public static final int parentScrollView = 2131362049;
		public static final int parentTabbarHandle = 2131361918;
		public static final int passWordEditText = 2131362089;
		public static final int passwordEditText = 2131362095;
		public static final int pauseControl = 2131361960;
		public static final int playBackFragmentBackground = 2131361953;
		public static final int playListParent = 2131361820;
		public static final int playPauseDelegate = 2131361961;
		public static final int playQueueContainerParent = 2131361821;
		public static final int playQueueImageControlTouchDelegate = 2131361969;
		public static final int playQueueLinearLayout = 2131361968;
		public static final int playQueueListFragmentParent = 2131362041;
		public static final int playQueueListImage = 2131362045;
		public static final int playQueueListImageScroll = 2131362044;
		public static final int playQueueParent = 2131361881;
		public static final int playQueueText = 2131361970;
		public static final int playbackControl = 2131361814;
		public static final int playbackControl_shadow = 2131361815;
		public static final int playbackFragmentHandle = 2131362038;
		public static final int playcontrol = 2131361958;
		public static final int playqueueParent = 2131361897;
		public static final int playqueuqBottomLayout = 2131361822;
		public static final int previouscontrol = 2131361954;
		public static final int product = 2131361995;
		public static final int progress = 2131361997;
		public static final int progressBar = 2131362043;
		public static final int progressBar1 = 2131361948;
		public static final int progress_text_view = 2131361840;
		public static final int progress_text_view_one = 2131361843;
		public static final int progressbar = 2131361839;
		public static final int progressbarLayout = 2131361838;
		public static final int prototypeParent = 2131362046;
		public static final int pushMusicRelativeLayout = 2131361907;
		public static final int pushToRendererParent = 2131361817;
		public static final int reconnect_text_view = 2131361852;
		public static final int reconnect_text_view_seconds = 2131361853;
		public static final int reconnect_text_view_two = 2131361854;
		public static final int register_text_view = 2131362050;
		public static final int register_text_view_one = 2131362051;
		public static final int reminder = 2131361989;
		public static final int rendererID_TextView = 2131361915;
		public static final int rendererViewHandleParent = 2131361979;
		public static final int renderer_deviceNameTextView = 2131361913;
		public static final int repeatControlTouchDelegate = 2131361974;
		public static final int repeatParent = 2131361973;
		public static final int root = 2131361992;
		public static final int scrollHeader = 2131361934;
		public static final int searchButton = 2131361942;
		public static final int searchlist_image_child = 2131361873;
		public static final int secondHalfImageView = 2131361951;
		public static final int sectionHeaderView = 2131361869;
		public static final int sectionHeaderViewChildItems = 2131361872;
		public static final int sectionHeader_subtext_child = 2131361876;
		public static final int sectionHeader_text_child = 2131361875;
		public static final int seekBarControlHandel = 2131361877;
		public static final int seekBarMaxValueTextView = 2131362065;
		public static final int seekBarbackground = 2131361879;
		public static final int seekbarControl = 2131361816;
		public static final int sepratorTopView = 2131361952;
		public static final int sepratorView = 2131361909;
		public static final int sepratorViewBottom = 2131361910;
		public static final int settingIconImageView = 2131362067;
		public static final int settingImage = 2131361923;
		public static final int settingImageButton = 2131361823;
		public static final int settingImageLayout = 2131361886;
		public static final int settingsImage = 2131361887;
		public static final int settingsListViewsContainer = 2131362070;
		public static final int settingsParentContainer = 2131362068;
		public static final int shadeofListView = 2131361944;
		public static final int shadeofListViewBottom = 2131361945;
		public static final int shadowImageView = 2131361811;
		public static final int shadowImageViewUpper = 2131361931;
		public static final int shadowUppper = 2131361903;
		public static final int shuffleControlTouchDelegate = 2131361972;
		public static final int shuffleParent = 2131361971;
		public static final int signUpAndLaterButtonParent = 2131362100;
		public static final int signUpButton = 2131362103;
		public static final int signUpProgressBar = 2131362104;
		public static final int signup_button_parent = 2131362102;
		public static final int skipDepthView = 2131362059;
		public static final int skipShadowView = 2131362060;
		public static final int skip_button = 2131362058;
		public static final int slideCellLayout = 2131362034;
		public static final int slideLayout = 2131361855;
		public static final int slideLeft = 2131361796;
		public static final int slideRight = 2131361797;
		public static final int slide_list_image = 2131362035;
		public static final int slide_subtext = 2131362037;
		public static final int slide_text = 2131362036;
		public static final int song_title = 2131361993;
		public static final int sourceHeaderHandle = 2131361976;
		public static final int sourceNameTextView = 2131362033;
		public static final int stopcontrol = 2131361959;
		public static final int streamNotSupportedTextView = 2131361917;
		public static final int subHeaderTextView = 2131361941;
		public static final int submit_button = 2131362057;
		public static final int subtext = 2131361860;
		public static final int subtextHeader = 2131362005;
		public static final int tabbarHandle = 2131361919;
		public static final int text = 2131361857;
		public static final int text1 = 2131362077;
		public static final int text2 = 2131362078;
		public static final int textHeader = 2131361865;
		public static final int textView = 2131361908;
		public static final int textViewForColon = 2131361914;
		public static final int textViewParentIDForRenderer = 2131361912;
		public static final int textViewParentIDForRendererForStreamNotSupported = 2131361916;
		public static final int thumbnail = 2131362010;
		public static final int timingTextView = 2131362064;
		public static final int topView = 2131361830;
		public static final int touchConsumingLayer = 2131361824;
		public static final int transparent = 2131361946;
		public static final int tuneInAlbumArtworkImage1 = 2131362030;
		public static final int tuneInAlbumArtworkImage2 = 2131362031;
		public static final int tuneInLogo = 2131362018;
		public static final int tuneInLogoLogin = 2131362080;
		public static final int tuneInParentView = 2131362029;
		public static final int userNameEditText = 2131362088;
		public static final int versionTextView = 2131362083;
		public static final int viewPager = 2131361802;
		public static final int viewPagerFragment = 2131361813;
		public static final int view_button = 2131361848;
		public static final int viewpager_content_parent = 2131361828;
		public static final int viewpager_imageView = 2131361829;
		public static final int volume = 2131361957;
		public static final int volumeParentId = 2131361955;
		public static final int volumeText = 2131361819;
		public static final int web_view = 2131362105;
		public static final int wifiOffLayout = 2131361844;
		public static final int wifi_off_text_view = 2131361845;
		public static final int yesButton = 2131361894;
	}

	public static final class layout {
		public static final int activity_beo_music_guide_screen = 2130968576;
		public static final int activity_main = 2130968577;
		public static final int activity_multiroom = 2130968578;
		public static final int activity_multiroom_ad = 2130968579;
		public static final int app11_guide_viewpager_item = 2130968580;
		public static final int application_activation_screen = 2130968581;
		public static final int browse_list_row = 2130968582;
		public static final int browse_list_row_deezer = 2130968583;
		public static final int browse_list_row_level_one = 2130968584;
		public static final int browse_list_row_net_radio = 2130968585;
		public static final int browse_list_row_net_radio_folder = 2130968586;
		public static final int browse_list_row_no_slide = 2130968587;
		public static final int browse_list_row_source_list = 2130968588;
		public static final int browse_list_row_text_image = 2130968589;
		public static final int browse_list_row_text_image_gray = 2130968590;
		public static final int browse_list_row_text_subtext = 2130968591;
		public static final int browse_list_row_text_subtext_gray = 2130968592;
		public static final int browse_list_row_text_subtext_image = 2130968593;
		public static final int browse_list_row_text_subtext_image_gray = 2130968594;
		public static final int browse_list_row_text_subtext_image_no_slide = 2130968595;
		public static final int browse_padding_view = 2130968596;
		public static final int browse_search_list = 2130968597;
		public static final int browser_list_row_level_one = 2130968598;
		public static final int controlbarfragmentview = 2130968599;
		public static final int controlbarview = 2130968600;
		public static final int country_row = 2130968601;
		public static final int country_screen = 2130968602;
		public static final int crash_log_submit_dialog = 2130968603;
		public static final int cusomfavoriteheader = 2130968604;
		public static final int custom_horizontalscrollview = 2130968605;
		public static final int custom_push_music_view = 2130968606;
		public static final int customdevicelist = 2130968607;
		public static final int customfavoritelist = 2130968608;
		public static final int customfavoritesfooter = 2130968609;
		public static final int customhorizontalscrollview = 2130968610;
		public static final int customlistview_layout = 2130968611;
		public static final int customlistview_layout_dragsortlistview = 2130968612;
		public static final int customplayback = 2130968613;
		public static final int customplayqueue = 2130968614;
		public static final int customrendererview = 2130968615;
		public static final int customsearchheader = 2130968616;
		public static final int deviceimageptototype = 2130968617;
		public static final int devicesfragment = 2130968618;
		public static final int dialog_dual_login_reminder = 2130968619;
		public static final int element_multiroom = 2130968620;
		public static final int empty_cell = 2130968621;
		public static final int favorite_fragment_layout = 2130968622;
		public static final int footer = 2130968623;
		public static final int fragment_multiroom = 2130968624;
		public static final int header_text = 2130968625;
		public static final int header_text_subtext = 2130968626;
		public static final int legal_notes_screen = 2130968627;
		public static final int listview_row_layout = 2130968628;
		public static final int listviewcustomlayout = 2130968629;
		public static final int listviewsearchheader = 2130968630;
		public static final int logout_confirmation = 2130968631;
		public static final int logout_failed = 2130968632;
		public static final int network_check_screen = 2130968633;
		public static final int parent_fragment = 2130968634;
		public static final int play_queue_row_text_image_subtext = 2130968635;
		public static final int playbackfragmentview = 2130968636;
		public static final int playqueuefragmentview = 2130968637;
		public static final int playqueuelistfragmentivew = 2130968638;
		public static final int playqueuerowlayout = 2130968639;
		public static final int register_screen = 2130968640;
		public static final int seekbarcontrol = 2130968641;
		public static final int setting_screen = 2130968642;
		public static final int settingsfragmentlayout = 2130968643;
		public static final int slideviewlowerlayout = 2130968644;
		public static final int spinner_item = 2130968645;
		public static final int start_screen = 2130968646;
		public static final int textviews = 2130968647;
		public static final int tuinin_later = 2130968648;
		public static final int tuinin_legal_about_row = 2130968649;
		public static final int tuinin_log_report = 2130968650;
		public static final int tuinin_login_row = 2130968651;
		public static final int tune_in_sign_up = 2130968652;
		public static final int tunein_info_row = 2130968653;
		public static final int web_view_screen = 2130968654;
	}

	public static final class menu {
		public static final int beo_music_guide_screen = 2131492864;
		public static final int main = 2131492865;
		public static final int menu_multiroom_ad = 2131492866;
	}

	public static final class mipmap {
		public static final int ic_launcher = 2130903040;
	}

	public static final class string {
		public static final int ABOUT = 2131165184;
		public static final int ALBUM = 2131165185;
		public static final int ALBUM_DISC_HEADER = 2131165341;
		public static final int APP_CRASH_REPORT = 2131165186;
		public static final int ARE_YOU_SURE = 2131165187;
		public static final int ARTIST = 2131165188;
		public static final int ARTIST_RADIO_CHANNELS = 2131165342;
		public static final int AUX = 2131165189;
		public static final int AlbumName = 2131165343;
		public static final int BUFFERING = 2131165190;
		public static final int BUFFER_ERROR = 2131165191;
		public static final int CANCEL = 2131165192;
		public static final int CANNOT_BROWSE_CONTENT = 2131165193;
		public static final int CHECK_PRODUCT = 2131165194;
		public static final int CITY = 2131165344;
		public static final int COLON = 2131165345;
		public static final int CONNECTION_ERROR = 2131165195;
		public static final int CONNECTION_LOST = 2131165196;
		public static final int COULD_NOT_CONNECT = 2131165197;
		public static final int COUNTRY = 2131165198;
		public static final int COUNT_COLLECTION = 2131165199;
		public static final int COUNT_COLLECTION_ONE = 2131165340;
		public static final int CRASH_REPORT_SUBMITTED = 2131165200;
		public static final int Cancel = 2131165201;
		public static final int DATA_SUBMITTED = 2131165202;
		public static final int DEEZER_AUTHENTICATION_ERROR = 2131165346;
		public static final int DEEZER_LOGIN = 2131165347;
		public static final int DEEZER_PICKS = 2131165348;
		public static final int DELETE = 2131165203;
		public static final int DELETE_PRODUCT = 2131165204;
		public static final int DLNA_LIBRARY = 2131165205;
		public static final int EMAIL = 2131165206;
		public static final int EMPTY_PLAYQUEUE = 2131165349;
		public static final int EMPTY_PLAYQUEUE_CONFIRMATION = 2131165350;
		public static final int ENTER_DETAILS = 2131165207;
		public static final int FAVORITES = 2131165208;
		public static final int FAVORITE_ARTISTS = 2131165351;
		public static final int FAVORITE_TRACKS = 2131165352;
		public static final int FAVORITE_Themed = 2131165353;
		public static final int FIND = 2131165209;
		public static final int FULL_NAME = 2131165210;
		public static final int GENRE = 2131165211;
		public static final int GENRE_HEADER = 2131165354;
		public static final int GUIDE_SOURCE_NAME = 2131165212;
		public static final int HIGH = 2131165213;
		public static final int LANGUAGE = 2131165214;
		public static final int LATER = 2131165215;
		public static final int LEGAL = 2131165216;
		public static final int LINE_IN = 2131165217;
		public static final int LOGIN = 2131165218;
		public static final int LOGIN_DETAIL = 2131165219;
		public static final int LOGIN_ERROR = 2131165220;
		public static final int LOGIN_FAIL = 2131165221;
		public static final int LOGOUT = 2131165222;
		public static final int LOGOUT_FAILED_TUNEIN = 2131165223;
		public static final int LOGOUT_TUNEIN = 2131165224;
		public static final int LOG_OUT_ACCOUNT = 2131165225;
		public static final int LOG_OUT_DEEZER = 2131165355;
		public static final int LOW = 2131165226;
		public static final int MEDIUM = 2131165227;
		public static final int MOBILE_LIBRARY = 2131165228;
		public static final int MY_ALBUMS = 2131165356;
		public static final int MY_FRIEND_PLAYLIST = 2131165357;
		public static final int MY_PLAYLISTS = 2131165358;
		public static final int NETRADIO_SOURCE_NAME = 2131165229;
		public static final int NO = 2131165230;
		public static final int NO_RESULT_FOUND = 2131165231;
		public static final int OFF = 2131165232;
		public static final int OK = 2131165233;
		public static final int ON = 2131165234;
		public static final int Off = 2131165359;
		public static final int On = 2131165360;
		public static final int PASSWORD = 2131165235;
		public static final int PLAYLIST = 2131165236;
		public static final int PLAY_MUSIC_HERE = 2131165237;
		public static final int PLAY_QUEUE = 2131165238;
		public static final int PRODUCT_NOT_AVAILABLE = 2131165239;
		public static final int PRODUCT_ON_SAME_NETWORK = 2131165240;
		public static final int PlayingSong = 2131165361;
		public static final int QUALITY = 2131165241;
		public static final int RADIO = 2131165242;
		public static final int RADIO_CHANNELS = 2131165362;
		public static final int RADIO_QUALITY = 2131165243;
		public static final int RECONNECT = 2131165244;
		public static final int RECONNECT_ONE = 2131165245;
		public static final int RELIABILITY = 2131165246;
		public static final int RESTART_THE_APP = 2131165247;
		public static final int SEARCH = 2131165248;
		public static final int SETTINGS = 2131165249;
		public static final int SIGN_UP = 2131165250;
		public static final int SIGN_UP_DETAIL = 2131165251;
		public static final int SIGN_UP_FAILED = 2131165363;
		public static final int SIGN_UP_FAILED_FETCH_COUNTRY = 2131165364;
		public static final int SIGN_UP_FAILED_MANDATORY = 2131165365;
		public static final int SIGN_UP_FAILED_VALIDATION_EMAIL = 2131165366;
		public static final int SIGN_UP_FAILED_VALIDATION_PASSWORD = 2131165367;
		public static final int SIGN_UP_NOW = 2131165252;
		public static final int SIGN_UP_SUCCESSFUL = 2131165368;
		public static final int SIGN_UP_TUNEIN = 2131165253;
		public static final int SIGN_UP_TUNEIN_DETAIL_ADD_FAV = 2131165254;
		public static final int SIGN_UP_TUNEIN_DETAIL_ADD_FAV_ONE = 2131165339;
		public static final int SKIP = 2131165255;
		public static final int SPOTIFY = 2131165256;
		public static final int STANDBY_SOURCE_NAME = 2131165369;
		public static final int STREAM_NOT_SUPPROTED = 2131165257;
		public static final int SUBMIT = 2131165258;
		public static final int SUBMITTED = 2131165259;
		public static final int SUBMIT_DATA = 2131165260;
		public static final int SUBMIT_LOG_REPORT = 2131165261;
		public static final int THEMED_RADIO_CHANNELS = 2131165370;
		public static final int THIS_DEVICE = 2131165262;
		public static final int TRACK = 2131165263;
		public static final int TUNEIN_LOGIN = 2131165264;
		public static final int TUNEIN_SIGNUP_ERROR = 2131165265;
		public static final int UNKNOWN_ERROR = 2131165266;
		public static final int UNSUPPORTED_FORMAT = 2131165267;
		public static final int USERNAME = 2131165371;
		public static final int VIEW_DEMO = 2131165268;
		public static final int WARNING = 2131165269;
		public static final int WIFI_BTN_PRESSED = 2131165270;
		public static final int WIFI_BTN_PRESSED_ONE = 2131165271;
		public static final int WIFI_ON = 2131165272;
		public static final int YES = 2131165273;
		public static final int action_settings = 2131165372;
		public static final int airplay_source_name = 2131165373;
		public static final int albumartworkimage = 2131165374;
		public static final int app_name = 2131165274;
		public static final int aux_source_name = 2131165375;
		public static final int beosetup_label = 2131165376;
		public static final int bnr_remote_source_name = 2131165377;
		public static final int controldraghandler = 2131165378;
		public static final int controlseperator = 2131165379;
		public static final int cover_art_image = 2131165380;
		public static final int deezer_source_name = 2131165381;
		public static final int default_text = 2131165382;
		public static final int dlna_remote_source_name = 2131165383;
		public static final int dlna_source_name = 2131165384;
		public static final int dual_login_prompt_message = 2131165385;
		public static final int favoriteimage = 2131165386;
		public static final int firsthalf = 2131165387;
		public static final int hello_world = 2131165388;
		public static final int highquality = 2131165389;
		public static final int hockeyapp_crash_dialog_app_name_fallback = 2131165276;
		public static final int hockeyapp_crash_dialog_message = 2131165277;
		public static final int hockeyapp_crash_dialog_negative_button = 2131165278;
		public static final int hockeyapp_crash_dialog_neutral_button = 2131165279;
		public static final int hockeyapp_crash_dialog_positive_button = 2131165280;
		public static final int hockeyapp_crash_dialog_title = 2131165281;
		public static final int hockeyapp_dialog_error_message = 2131165282;
		public static final int hockeyapp_dialog_error_title = 2131165283;
		public static final int hockeyapp_dialog_negative_button = 2131165284;
		public static final int hockeyapp_dialog_positive_button = 2131165285;
		public static final int hockeyapp_download_failed_dialog_message = 2131165286;
		public static final int hockeyapp_download_failed_dialog_negative_button = 2131165287;
		public static final int hockeyapp_download_failed_dialog_positive_button = 2131165288;
		public static final int hockeyapp_download_failed_dialog_title = 2131165289;
		public static final int hockeyapp_error_no_network_message = 2131165290;
		public static final int hockeyapp_expiry_info_text = 2131165291;
		public static final int hockeyapp_expiry_info_title = 2131165292;
		public static final int hockeyapp_feedback_attach_file = 2131165293;
		public static final int hockeyapp_feedback_attach_picture = 2131165294;
		public static final int hockeyapp_feedback_attachment_button_text = 2131165295;
		public static final int hockeyapp_feedback_email_hint = 2131165296;
		public static final int hockeyapp_feedback_failed_text = 2131165297;
		public static final int hockeyapp_feedback_failed_title = 2131165298;
		public static final int hockeyapp_feedback_generic_error = 2131165299;
		public static final int hockeyapp_feedback_last_updated_text = 2131165300;
		public static final int hockeyapp_feedback_max_attachments_allowed = 2131165301;
		public static final int hockeyapp_feedback_message_hint = 2131165302;
		public static final int hockeyapp_feedback_name_hint = 2131165303;
		public static final int hockeyapp_feedback_refresh_button_text = 2131165304;
		public static final int hockeyapp_feedback_response_button_text = 2131165305;
		public static final int hockeyapp_feedback_select_file = 2131165306;
		public static final int hockeyapp_feedback_select_picture = 2131165307;
		public static final int hockeyapp_feedback_send_button_text = 2131165308;
		public static final int hockeyapp_feedback_send_generic_error = 2131165309;
		public static final int hockeyapp_feedback_send_network_error = 2131165310;
		public static final int hockeyapp_feedback_subject_hint = 2131165311;
		public static final int hockeyapp_feedback_title = 2131165312;
		public static final int hockeyapp_feedback_validate_email_empty = 2131165313;
		public static final int hockeyapp_feedback_validate_email_error = 2131165314;
		public static final int hockeyapp_feedback_validate_name_error = 2131165315;
		public static final int hockeyapp_feedback_validate_subject_error = 2131165316;
		public static final int hockeyapp_feedback_validate_text_error = 2131165317;
		public static final int hockeyapp_login_email_hint = 2131165318;
		public static final int hockeyapp_login_headline_text = 2131165319;
		public static final int hockeyapp_login_login_button_text = 2131165320;
		public static final int hockeyapp_login_missing_credentials_toast = 2131165321;
		public static final int hockeyapp_login_password_hint = 2131165322;
		public static final int hockeyapp_paint_dialog_message = 2131165323;
		public static final int hockeyapp_paint_dialog_negative_button = 2131165324;
		public static final int hockeyapp_paint_dialog_positive_button = 2131165325;
		public static final int hockeyapp_paint_indicator_toast = 2131165326;
		public static final int hockeyapp_paint_menu_clear = 2131165327;
		public static final int hockeyapp_paint_menu_save = 2131165328;
		public static final int hockeyapp_paint_menu_undo = 2131165329;
		public static final int hockeyapp_permission_dialog_negative_button = 2131165330;
		public static final int hockeyapp_permission_dialog_positive_button = 2131165331;
		public static final int hockeyapp_permission_update_message = 2131165332;
		public static final int hockeyapp_permission_update_title = 2131165333;
		public static final int hockeyapp_update_dialog_message = 2131165334;
		public static final int hockeyapp_update_dialog_negative_button = 2131165335;
		public static final int hockeyapp_update_dialog_positive_button = 2131165336;
		public static final int hockeyapp_update_dialog_title = 2131165337;
		public static final int hockeyapp_update_mandatory_toast = 2131165338;
		public static final int launching_play_store_message = 2131165390;
		public static final int leftimage = 2131165391;
		public static final int library_source_name = 2131165392;
		public static final int listcellqueue = 2131165393;
		public static final int listimage = 2131165394;
		public static final int listseparator = 2131165395;
		public static final int listviewbottom = 2131165396;
		public static final int log_submission_failed = 2131165275;
		public static final int logo_iv = 2131165397;
		public static final int lowerbutton = 2131165398;
		public static final int lowquality = 2131165399;
		public static final int mediumquality = 2131165400;
		public static final int music_source_name = 2131165401;
		public static final int net_radio_source_name = 2131165402;
		public static final int network_tv_one_check = 2131165403;
		public static final int network_tv_three_check = 2131165404;
		public static final int network_tv_two_check = 2131165405;
		public static final int next = 2131165406;
		public static final int pause = 2131165407;
		public static final int play = 2131165408;
		public static final int play_mobile_music = 2131165409;
		public static final int playbackshadow = 2131165410;
		public static final int playpause = 2131165411;
		public static final int popup = 2131165412;
		public static final int previous = 2131165413;
		public static final int progress_text = 2131165414;
		public static final int prototypeshadow = 2131165415;
		public static final int repeat = 2131165416;
		public static final int rightimage = 2131165417;
		public static final int searchMusicHint = 2131165418;
		public static final int search_Hint_NetRadio = 2131165419;
		public static final int search_Hint_Others = 2131165420;
		public static final int searchlistimage = 2131165421;
		public static final int secondhalf = 2131165422;
		public static final int seekBarDefaultTiming = 2131165423;
		public static final int selected = 2131165424;
		public static final int shadeoflistview = 2131165425;
		public static final int shaowimageview = 2131165426;
		public static final int shuffle = 2131165427;
		public static final int singerName = 2131165428;
		public static final int slidelistimage = 2131165429;
		public static final int source_sans_pro_light = 2131165430;
		public static final int source_sans_pro_regular = 2131165431;
		public static final int sourceheaderhandle = 2131165432;
		public static final int spotify_install_spotify_app = 2131165433;
		public static final int spotify_instructions = 2131165434;
		public static final int spotify_open_spotify_app_button_title = 2131165435;
		public static final int spotify_open_spotify_webpage_button_title = 2131165436;
		public static final int spotify_source_id = 2131165437;
		public static final int spotify_source_name = 2131165438;
		public static final int stop = 2131165439;
		public static final int tabbarhandle = 2131165440;
		public static final int title_activity_multiroom_ad = 2131165441;
		public static final int transperent = 2131165442;
		public static final int unknown = 2131165443;
		public static final int unselected = 2131165444;
		public static final int version = 2131165445;
		public static final int view_btn = 2131165446;
		public static final int volumewheel = 2131165447;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131427328;
		public static final int AppTheme = 2131427329;
	}

	public static final class styleable {
		public static final int DragSortListView_click_remove_id = 15;
		public static final int DragSortListView_collapsed_height = 0;
		public static final int DragSortListView_drag_enabled = 10;
		public static final int DragSortListView_drag_handle_id = 14;
		public static final int DragSortListView_drag_scroll_start = 1;
		public static final int DragSortListView_drag_start_mode = 13;
		public static final int DragSortListView_drop_animation_duration = 9;
		public static final int DragSortListView_float_alpha = 6;
		public static final int DragSortListView_float_background_color = 3;
		public static final int DragSortListView_max_drag_scroll_speed = 2;
		public static final int DragSortListView_remove_animation_duration = 8;
		public static final int DragSortListView_remove_enabled = 12;
		public static final int DragSortListView_remove_mode = 4;
		public static final int DragSortListView_slide_shuffle_speed = 7;
		public static final int DragSortListView_sort_enabled = 11;
		public static final int DragSortListView_track_drag_sort = 5;
		public static final int DragSortListView_use_default_controller = 16;
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 1;
		public static final int RecyclerView_reverseLayout = 3;
		public static final int RecyclerView_spanCount = 2;
		public static final int RecyclerView_stackFromEnd = 4;
		public static final int TextViewCustomFont_customFont = 0;
		public static final int[] DragSortListView = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972,
				2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980,
				2130771981, 2130771982, 2130771983, 2130771984 };
		public static final int[] RecyclerView = { 16842948, 2130771985, 2130771986, 2130771987, 2130771988 };
		public static final int[] TextViewCustomFont = { 2130771989 };
	}
}
