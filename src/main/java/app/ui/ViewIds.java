/*
 * Holds 228 named int id constants that code passes to view lookups, as StickerAdapter does with
 * sticker. The names run in character-code order, so all six uppercase names come first, because
 * uppercase letters sort before lowercase. Each value is exactly one more than the one before,
 * running from 0x7f070000 to 0x7f0700e3. There is no state and nothing is computed: the class is
 * only a table of compile-time constants.
 */
package app.ui;

/**
 * Every field is public static final int, so each can serve as a switch case label. Inserting a
 * name while keeping both the name order and the step of one would renumber every constant after
 * it.
 */
public final class ViewIds {
  /**
   * ALT is the first constant at 0x7f070000, and SYM, the sixth, is 0x7f070005.
   */
  public static final int ALT = 0x7f070000;
  public static final int CTRL = 0x7f070001;
  public static final int FUNCTION = 0x7f070002;
  public static final int META = 0x7f070003;
  public static final int SHIFT = 0x7f070004;
  public static final int SYM = 0x7f070005;
  /**
   * action0 sorts before action_bar because the digit 0 has a lower character code than the
   * underscore. It is the seventh constant, so its value is 0x7f070006.
   */
  public static final int action0 = 0x7f070006;
  public static final int action_bar = 0x7f070007;
  public static final int action_bar_activity_content = 0x7f070008;
  public static final int action_bar_container = 0x7f070009;
  public static final int action_bar_root = 0x7f07000a;
  public static final int action_bar_spinner = 0x7f07000b;
  public static final int action_bar_subtitle = 0x7f07000c;
  public static final int action_bar_title = 0x7f07000d;
  public static final int action_container = 0x7f07000e;
  public static final int action_context_bar = 0x7f07000f;
  public static final int action_divider = 0x7f070010;
  public static final int action_image = 0x7f070011;
  public static final int action_menu_divider = 0x7f070012;
  public static final int action_menu_presenter = 0x7f070013;
  public static final int action_mode_bar = 0x7f070014;
  public static final int action_mode_bar_stub = 0x7f070015;
  public static final int action_mode_close_button = 0x7f070016;
  public static final int action_text = 0x7f070017;
  /**
   * actions follows every action_ name because the underscore sorts below the letter s.
   */
  public static final int actions = 0x7f070018;
  public static final int activity_chooser_view_content = 0x7f070019;
  /**
   * adView precedes add because uppercase V sorts below lowercase d.
   */
  public static final int adView = 0x7f07001a;
  public static final int add = 0x7f07001b;
  public static final int adjust = 0x7f07001c;
  public static final int adjustLayout = 0x7f07001d;
  public static final int adjust_height = 0x7f07001e;
  public static final int adjust_width = 0x7f07001f;
  public static final int album_recyclerview = 0x7f070020;
  public static final int alertTitle = 0x7f070021;
  public static final int all = 0x7f070022;
  public static final int always = 0x7f070023;
  public static final int appLayout = 0x7f070024;
  public static final int appname = 0x7f070025;
  public static final int apps1Recyclerview = 0x7f070026;
  public static final int appsLayout = 0x7f070027;
  public static final int async = 0x7f070028;
  public static final int auto = 0x7f070029;
  public static final int barrier = 0x7f07002a;
  public static final int beginning = 0x7f07002b;
  /**
   * bg is the 45th constant, at index 44 or 0x2c, and 0x7f070000 plus 0x2c gives 0x7f07002c. The
   * same rule gives any constant's value from its position.
   */
  public static final int bg = 0x7f07002c;
  public static final int bgframe = 0x7f07002d;
  /**
   * In the bgs names, uppercase L and R sort before lowercase e, placing bgsLayout and
   * bgsRecyclerview ahead of bgsel.
   */
  public static final int bgsLayout = 0x7f07002e;
  public static final int bgsRecyclerview = 0x7f07002f;
  public static final int bgsel = 0x7f070030;
  public static final int blocking = 0x7f070031;
  /**
   * blurseekbar sits at index 50, which is 0x32, hence 0x7f070032.
   */
  public static final int blurseekbar = 0x7f070032;
  public static final int border = 0x7f070033;
  public static final int bordersLayout = 0x7f070034;
  public static final int bordersRecyclerview = 0x7f070035;
  public static final int bordersbtn = 0x7f070036;
  public static final int bottom = 0x7f070037;
  public static final int buttonPanel = 0x7f070038;
  public static final int buttonslayout = 0x7f070039;
  public static final int camera = 0x7f07003a;
  public static final int cancel = 0x7f07003b;
  public static final int cancel_action = 0x7f07003c;
  public static final int center = 0x7f07003d;
  public static final int center_horizontal = 0x7f07003e;
  public static final int center_vertical = 0x7f07003f;
  public static final int chains = 0x7f070040;
  public static final int checkbox = 0x7f070041;
  public static final int chronometer = 0x7f070042;
  public static final int clip_horizontal = 0x7f070043;
  public static final int clip_vertical = 0x7f070044;
  public static final int collapseActionView = 0x7f070045;
  public static final int content = 0x7f070046;
  public static final int contentPanel = 0x7f070047;
  public static final int custom = 0x7f070048;
  public static final int customPanel = 0x7f070049;
  public static final int cv = 0x7f07004a;
  public static final int dark = 0x7f07004b;
  public static final int decor_content_parent = 0x7f07004c;
  public static final int default_activity_button = 0x7f07004d;
  public static final int delete_img = 0x7f07004e;
  public static final int dimensions = 0x7f07004f;
  public static final int direct = 0x7f070050;
  public static final int disableHome = 0x7f070051;
  public static final int edit_query = 0x7f070052;
  public static final int end = 0x7f070053;
  public static final int end_padder = 0x7f070054;
  /**
   * expand_activities_button sorts before expanded_menu because the underscore is below the letter
   * e.
   */
  public static final int expand_activities_button = 0x7f070055;
  public static final int expanded_menu = 0x7f070056;
  public static final int facebookshare = 0x7f070057;
  public static final int fill = 0x7f070058;
  public static final int fill_horizontal = 0x7f070059;
  public static final int fill_vertical = 0x7f07005a;
  public static final int forever = 0x7f07005b;
  public static final int gallery = 0x7f07005c;
  public static final int glide_custom_view_target_tag = 0x7f07005d;
  public static final int gmailshare = 0x7f07005e;
  public static final int gone = 0x7f07005f;
  public static final int greeting = 0x7f070060;
  public static final int greetingBtn = 0x7f070061;
  public static final int group_divider = 0x7f070062;
  public static final int groups = 0x7f070063;
  public static final int home = 0x7f070064;
  public static final int homeAsUp = 0x7f070065;
  public static final int icon = 0x7f070066;
  public static final int icon_group = 0x7f070067;
  public static final int icon_only = 0x7f070068;
  public static final int ifRoom = 0x7f070069;
  public static final int image = 0x7f07006a;
  public static final int img_edit_layout = 0x7f07006b;
  public static final int info = 0x7f07006c;
  public static final int instagramshare = 0x7f07006d;
  public static final int invisible = 0x7f07006e;
  public static final int italic = 0x7f07006f;
  public static final int item_touch_helper_previous_elevation = 0x7f070070;
  public static final int layoutforsaving = 0x7f070071;
  public static final int left = 0x7f070072;
  public static final int light = 0x7f070073;
  public static final int line1 = 0x7f070074;
  public static final int line3 = 0x7f070075;
  public static final int listMode = 0x7f070076;
  public static final int list_item = 0x7f070077;
  public static final int media_actions = 0x7f070078;
  public static final int message = 0x7f070079;
  public static final int middle = 0x7f07007a;
  public static final int moreApps = 0x7f07007b;
  public static final int multiply = 0x7f07007c;
  public static final int mywork = 0x7f07007d;
  public static final int never = 0x7f07007e;
  public static final int next = 0x7f07007f;
  public static final int no = 0x7f070080;
  public static final int none = 0x7f070081;
  public static final int normal = 0x7f070082;
  public static final int notification_background = 0x7f070083;
  public static final int notification_main_column = 0x7f070084;
  public static final int notification_main_column_container = 0x7f070085;
  /**
   * opacityseekbar sits at index 134, which is 0x86, giving 0x7f070086.
   */
  public static final int opacityseekbar = 0x7f070086;
  public static final int overlay = 0x7f070087;
  public static final int overlayLayout = 0x7f070088;
  public static final int overlayRecyclerview = 0x7f070089;
  public static final int overlaybtn = 0x7f07008a;
  public static final int packed = 0x7f07008b;
  public static final int pager = 0x7f07008c;
  public static final int parent = 0x7f07008d;
  public static final int parentPanel = 0x7f07008e;
  public static final int percent = 0x7f07008f;
  public static final int photo = 0x7f070090;
  public static final int photo_img = 0x7f070091;
  public static final int photosel = 0x7f070092;
  public static final int prev = 0x7f070093;
  public static final int prograssbar1 = 0x7f070094;
  public static final int progress_circular = 0x7f070095;
  public static final int progress_horizontal = 0x7f070096;
  public static final int promoicon = 0x7f070097;
  public static final int radio = 0x7f070098;
  public static final int rateUs = 0x7f070099;
  public static final int rateit = 0x7f07009a;
  public static final int right = 0x7f07009b;
  public static final int right_icon = 0x7f07009c;
  public static final int right_side = 0x7f07009d;
  public static final int rotateLeft = 0x7f07009e;
  public static final int rotateRight = 0x7f07009f;
  public static final int save = 0x7f0700a0;
  public static final int screen = 0x7f0700a1;
  public static final int scrollIndicatorDown = 0x7f0700a2;
  public static final int scrollIndicatorUp = 0x7f0700a3;
  public static final int scrollView = 0x7f0700a4;
  public static final int search_badge = 0x7f0700a5;
  public static final int search_bar = 0x7f0700a6;
  public static final int search_button = 0x7f0700a7;
  public static final int search_close_btn = 0x7f0700a8;
  public static final int search_edit_frame = 0x7f0700a9;
  public static final int search_go_btn = 0x7f0700aa;
  public static final int search_mag_icon = 0x7f0700ab;
  public static final int search_plate = 0x7f0700ac;
  public static final int search_src_text = 0x7f0700ad;
  public static final int search_voice_btn = 0x7f0700ae;
  public static final int select_dialog_listview = 0x7f0700af;
  public static final int setwall_img = 0x7f0700b0;
  public static final int share = 0x7f0700b1;
  public static final int shareLayout = 0x7f0700b2;
  public static final int share_img = 0x7f0700b3;
  public static final int shortcut = 0x7f0700b4;
  public static final int showCustom = 0x7f0700b5;
  public static final int showHome = 0x7f0700b6;
  public static final int showTitle = 0x7f0700b7;
  public static final int sno = 0x7f0700b8;
  public static final int spacer = 0x7f0700b9;
  public static final int split_action_bar = 0x7f0700ba;
  public static final int spread = 0x7f0700bb;
  public static final int spread_inside = 0x7f0700bc;
  public static final int src_atop = 0x7f0700bd;
  public static final int src_in = 0x7f0700be;
  public static final int src_over = 0x7f0700bf;
  public static final int standard = 0x7f0700c0;
  public static final int start = 0x7f0700c1;
  public static final int status_bar_latest_event_content = 0x7f0700c2;
  /**
   * StickerAdapter passes this id to findViewById on each inflated row, so the sticker_adapter
   * layout must give its image view this id. If it does not, the lookup yields null, the not-null
   * check throws inside the bind's try, and the failure goes to ErrorReporter.
   */
  public static final int sticker = 0x7f0700c3;
  public static final int stickersLayout = 0x7f0700c4;
  /**
   * stickersLayout, stickersRecyclerview and stickersbtn sort before stickerview because, after
   * the shared prefix sticker, s is below v.
   */
  public static final int stickersRecyclerview = 0x7f0700c5;
  public static final int stickersbtn = 0x7f0700c6;
  public static final int stickerview = 0x7f0700c7;
  public static final int submenuarrow = 0x7f0700c8;
  public static final int submit_area = 0x7f0700c9;
  /**
   * t1 comes before tabMode because the digit 1 sorts below the letter a.
   */
  public static final int t1 = 0x7f0700ca;
  public static final int tabMode = 0x7f0700cb;
  public static final int tag_transition_group = 0x7f0700cc;
  public static final int tag_unhandled_key_event_manager = 0x7f0700cd;
  public static final int tag_unhandled_key_listeners = 0x7f0700ce;
  public static final int text = 0x7f0700cf;
  /**
   * text2 precedes textSpacerNoButtons because the digit 2 sorts below uppercase S.
   */
  public static final int text2 = 0x7f0700d0;
  public static final int textSpacerNoButtons = 0x7f0700d1;
  public static final int textSpacerNoTitle = 0x7f0700d2;
  public static final int time = 0x7f0700d3;
  public static final int title = 0x7f0700d4;
  public static final int titleDividerNoCustom = 0x7f0700d5;
  public static final int title_template = 0x7f0700d6;
  public static final int top = 0x7f0700d7;
  public static final int topPanel = 0x7f0700d8;
  public static final int uniform = 0x7f0700d9;
  public static final int up = 0x7f0700da;
  public static final int update = 0x7f0700db;
  public static final int updateinfo = 0x7f0700dc;
  public static final int useLogo = 0x7f0700dd;
  public static final int whatsappshare = 0x7f0700de;
  public static final int wide = 0x7f0700df;
  public static final int withText = 0x7f0700e0;
  public static final int wrap = 0x7f0700e1;
  public static final int wrap_content = 0x7f0700e2;
  /**
   * yes is the 228th and last constant, at index 227 or 0xe3. The table therefore covers
   * 0x7f070000 through 0x7f0700e3 with no gaps.
   */
  public static final int yes = 0x7f0700e3;
}
