/*
 * Holds the int identifiers that Android code passes to calls such as findViewById to find views
 * declared with matching ids. Every value has the form 0x7f0aXXXX: the top 16 bits are the same
 * for all of them, and only the low 16 bits tell them apart. In Android's resource id layout, the
 * top byte 0x7f marks a resource of the application itself. The class has no behaviour; callers
 * read its public static fields directly. Names run in ASCII order and the values rise in step
 * with them, so a value seen in a log can be found by scanning down the list.
 */
package com.ixvenex.antivirus;

/**
 * Declared final with only a private constructor, so the class works purely as a namespace for int
 * fields. The first read of any field triggers class initialisation, which assigns every field
 * from its initializer before that read returns. Because nothing here depends on other classes,
 * initialisation cannot fail part way.
 */
public final class R$id {

  /**
   * These fields are static but not final, so they are not compile-time constants. Each use reads
   * the field at run time, and any code can assign to it, because it is public. None of them can
   * be a case label in a switch statement, so branching on a clicked view's id needs an if/else
   * chain. As a worked number, 0x7f0a0002 prints as 2131361794 in decimal (2131361792 for
   * 0x7f0a0000, plus 2).
   */
  public static int FILL = 0x7f0a0002;
  /**
   * Capitalised names such as ItemImage and STROKE come before every lowercase name because ASCII
   * puts A-Z ahead of a-z. That is why they open the list, and it matches their small values
   * 0x7f0a0004 and 0x7f0a000b.
   */
  public static int ItemImage = 0x7f0a0004;
  /**
   * STROKE and strokeRipple further down are separate fields with separate values, 0x7f0a000b and
   * 0x7f0a03af. Java names are case-sensitive, so the two cannot be swapped, and the same holds
   * for FILL and fillRipple.
   */
  public static int STROKE = 0x7f0a000b;
  public static int activity_name = 0x7f0a0047;
  public static int activity_title = 0x7f0a0048;
  /**
   * ad_body, body, body_text_view and body_text_view2 each carry their own value. Looking a view
   * up with the wrong one of them finds a different view, or null when the inflated layout has no
   * view with that id.
   */
  public static int ad_body = 0x7f0a0049;
  public static int ad_call_to_action = 0x7f0a004a;
  public static int ad_choices_container = 0x7f0a004b;
  public static int ad_close = 0x7f0a004c;
  public static int ad_container = 0x7f0a004d;
  public static int ad_count2_top_text = 0x7f0a0050;
  public static int ad_count3_top_text = 0x7f0a0051;
  public static int ad_cover_image_container = 0x7f0a0052;
  public static int ad_headline = 0x7f0a0053;
  public static int ad_icon = 0x7f0a0054;
  /**
   * A numeric suffix makes a separate id, not an index. ad_label_text1 is 0x7f0a0055 and
   * ad_label_text2 is 0x7f0a0056, and a layout that shows both needs each field by name.
   */
  public static int ad_label_text1 = 0x7f0a0055;
  public static int ad_label_text2 = 0x7f0a0056;
  public static int ad_logo = 0x7f0a0057;
  public static int ad_mediaview_container = 0x7f0a0058;
  public static int ad_native_body = 0x7f0a0059;
  public static int ad_native_button = 0x7f0a005a;
  public static int ad_native_button_layout = 0x7f0a005b;
  public static int ad_native_icon = 0x7f0a005c;
  public static int ad_native_image = 0x7f0a005d;
  public static int ad_native_image_container = 0x7f0a005e;
  public static int ad_native_tag = 0x7f0a005f;
  public static int ad_native_title = 0x7f0a0060;
  public static int ad_notification_view = 0x7f0a0061;
  /**
   * ad_options_view and ad_options_view2 sit next to each other (0x7f0a0062 and 0x7f0a0063). Code
   * that fills both has to fetch each one separately, because nothing here links the pair.
   */
  public static int ad_options_view = 0x7f0a0062;
  public static int ad_options_view2 = 0x7f0a0063;
  public static int ad_safe_text_desc_noremain = 0x7f0a0065;
  public static int ad_trigger_btn = 0x7f0a0066;
  public static int ad_trigger_icon = 0x7f0a0067;
  public static int ads_container = 0x7f0a006c;
  public static int advertiser_textView = 0x7f0a006d;
  public static int advertiser_textView2 = 0x7f0a006e;
  /**
   * The five adview_ fields run without a break from 0x7f0a006f to 0x7f0a0073, following the
   * alphabetical order of their suffixes.
   */
  public static int adview_anti_eavesdropping = 0x7f0a006f;
  public static int adview_charging_boost_show = 0x7f0a0070;
  public static int adview_parent_pro = 0x7f0a0071;
  public static int adview_self_promotion = 0x7f0a0072;
  public static int adview_show = 0x7f0a0073;
  public static int animation_layout = 0x7f0a00a5;
  public static int animation_scan = 0x7f0a00a6;
  public static int animation_scan_rl = 0x7f0a00a7;
  public static int anti_eaves_delete = 0x7f0a00a9;
  public static int antivirus_fast_title_img = 0x7f0a00ab;
  /**
   * app_icon (0x7f0a00ac) and appicon (0x7f0a00b9) are different ids. The underscore (0x5F) sorts
   * before the letter i (0x69), which puts app_icon first; mixing the two up targets another view.
   */
  public static int app_icon = 0x7f0a00ac;
  public static int app_icon_bm = 0x7f0a00ad;
  public static int app_manager = 0x7f0a00ae;
  /**
   * app_name (0x7f0a00af), app_name_text (0x7f0a00b0) and appname (0x7f0a00cc) are three distinct
   * values. Each one matches only views declared with exactly that id.
   */
  public static int app_name = 0x7f0a00af;
  public static int app_name_text = 0x7f0a00b0;
  public static int app_praise = 0x7f0a00b3;
  public static int app_scan_container = 0x7f0a00b4;
  public static int app_scan_result_layout = 0x7f0a00b5;
  public static int app_scan_result_status = 0x7f0a00b6;
  public static int app_scan_result_status_text = 0x7f0a00b7;
  public static int app_scan_result_title = 0x7f0a00b8;
  public static int appicon = 0x7f0a00b9;
  public static int appname = 0x7f0a00cc;
  /**
   * The appscan_card_ fields take btn, content, icon and title in that order at 0x7f0a00cd to
   * 0x7f0a00d0. The battery_charging_promote_card_ fields follow the same four-suffix pattern at
   * 0x7f0a00ea to 0x7f0a00ed.
   */
  public static int appscan_card_btn = 0x7f0a00cd;
  public static int appscan_card_content = 0x7f0a00ce;
  public static int appscan_card_icon = 0x7f0a00cf;
  public static int appscan_card_title = 0x7f0a00d0;
  public static int appscan_container = 0x7f0a00d1;
  public static int apptype = 0x7f0a00d2;
  public static int arrow = 0x7f0a00d3;
  public static int auto_repair_btn = 0x7f0a00da;
  public static int automatic = 0x7f0a00db;
  public static int background = 0x7f0a00dc;
  /**
   * base_line_h0 and base_line_h1 are plain ids like the rest. The h0 and h1 suffixes only set
   * their order, 0x7f0a00e7 before 0x7f0a00e8.
   */
  public static int base_line_h0 = 0x7f0a00e7;
  public static int base_line_h1 = 0x7f0a00e8;
  public static int battery_charging_promote_card_btn = 0x7f0a00ea;
  public static int battery_charging_promote_card_content = 0x7f0a00eb;
  public static int battery_charging_promote_card_icon = 0x7f0a00ec;
  public static int battery_charging_promote_card_title = 0x7f0a00ed;
  public static int battery_theme1_layout = 0x7f0a00ee;
  public static int battery_theme2_layout = 0x7f0a00ef;
  public static int bg_show_reward_video_icon = 0x7f0a00f3;
  public static int big_layout = 0x7f0a00f4;
  public static int billing_content = 0x7f0a00f5;
  public static int body = 0x7f0a00f7;
  public static int body_text_view = 0x7f0a00f9;
  public static int body_text_view2 = 0x7f0a00fa;
  public static int bottom = 0x7f0a00fb;
  public static int bottom_background = 0x7f0a00fc;
  public static int box_count = 0x7f0a0101;
  public static int break_in_red_dot = 0x7f0a0102;
  public static int bt_allow = 0x7f0a0108;
  public static int bt_remove_ads = 0x7f0a0109;
  /**
   * btn_dialog_negativeButton and btn_dialog_positiveButton are distinct from the bare
   * negativeButton (0x7f0a0298) and positiveButton (0x7f0a02d0) further down. They are also
   * distinct from btn_yes and btn_no, so each dialog layout has to be paired with the field it
   * declares.
   */
  public static int btn_dialog_negativeButton = 0x7f0a0111;
  public static int btn_dialog_positiveButton = 0x7f0a0112;
  public static int btn_layout = 0x7f0a0113;
  public static int btn_newdir = 0x7f0a0114;
  public static int btn_no = 0x7f0a0115;
  public static int btn_uninstall = 0x7f0a0116;
  public static int btn_yes = 0x7f0a0117;
  public static int button = 0x7f0a0118;
  public static int button_cleanup = 0x7f0a011a;
  public static int button_container = 0x7f0a011b;
  public static int button_handle = 0x7f0a011c;
  public static int cache = 0x7f0a011d;
  public static int cancel_show_video_rip = 0x7f0a0122;
  public static int cb_license_n_privacy = 0x7f0a0126;
  public static int cb_swipe = 0x7f0a0127;
  public static int cb_weather = 0x7f0a0128;
  public static int center = 0x7f0a0129;
  /**
   * The charging_boost_ fields share a prefix, so the sort keeps them together from 0x7f0a012f to
   * 0x7f0a0136. They come before the charging_left_ and charging_status_ groups because b sorts
   * before l and s.
   */
  public static int charging_boost_ad_container = 0x7f0a012f;
  public static int charging_boost_bottom_layout = 0x7f0a0130;
  public static int charging_boost_checkbox_image = 0x7f0a0131;
  public static int charging_boost_date_tv = 0x7f0a0132;
  public static int charging_boost_menu = 0x7f0a0133;
  public static int charging_boost_slide_view = 0x7f0a0134;
  public static int charging_boost_time_tv = 0x7f0a0135;
  public static int charging_boost_title_bar = 0x7f0a0136;
  public static int charging_left_text = 0x7f0a0137;
  public static int charging_left_time = 0x7f0a0138;
  /**
   * The charging_status_ fields come in ipv, iv and tv triples for continuous (0x7f0a0139 to
   * 0x7f0a013b), speed (0x7f0a0140 to 0x7f0a0142) and trickle (0x7f0a0144 to 0x7f0a0146). Other
   * names fall between the triples, so the triples are not evenly spaced.
   */
  public static int charging_status_continuous_ipv = 0x7f0a0139;
  public static int charging_status_continuous_iv = 0x7f0a013a;
  public static int charging_status_continuous_tv = 0x7f0a013b;
  public static int charging_status_full_tip = 0x7f0a013c;
  public static int charging_status_img_layout = 0x7f0a013d;
  public static int charging_status_layout = 0x7f0a013e;
  public static int charging_status_percent = 0x7f0a013f;
  public static int charging_status_speed_ipv = 0x7f0a0140;
  public static int charging_status_speed_iv = 0x7f0a0141;
  public static int charging_status_speed_tv = 0x7f0a0142;
  public static int charging_status_time_container = 0x7f0a0143;
  public static int charging_status_trickle_ipv = 0x7f0a0144;
  public static int charging_status_trickle_iv = 0x7f0a0145;
  public static int charging_status_trickle_tv = 0x7f0a0146;
  public static int check_box = 0x7f0a0147;
  public static int check_box_layout = 0x7f0a0148;
  public static int check_icon = 0x7f0a0149;
  public static int child_right = 0x7f0a014c;
  public static int circle = 0x7f0a014e;
  public static int circle_wave_container = 0x7f0a014f;
  public static int clean_cancelorcleanup = 0x7f0a0150;
  public static int clean_downloadcatalog_checkbox = 0x7f0a0151;
  public static int clean_getdata_prgress = 0x7f0a0152;
  /**
   * clean_image1 to clean_image4 run in a row from 0x7f0a0153 to 0x7f0a0156, so clean_image1 + 3
   * equals clean_image4 with these values. That only holds while the initializers stay as written;
   * reading each field by name does not depend on it, and the same goes for clean_rightview1 to
   * clean_rightview4.
   */
  public static int clean_image1 = 0x7f0a0153;
  public static int clean_image2 = 0x7f0a0154;
  public static int clean_image3 = 0x7f0a0155;
  public static int clean_image4 = 0x7f0a0156;
  public static int clean_junkdatasize = 0x7f0a0157;
  public static int clean_junkdatasize_layout = 0x7f0a0158;
  public static int clean_junkdatasize_mb_text = 0x7f0a0159;
  public static int clean_largefile_checkbox = 0x7f0a015a;
  public static int clean_result_goback = 0x7f0a015b;
  public static int clean_rightview1 = 0x7f0a015c;
  public static int clean_rightview2 = 0x7f0a015d;
  public static int clean_rightview3 = 0x7f0a015e;
  public static int clean_rightview4 = 0x7f0a015f;
  public static int clean_systemcache_checkbox = 0x7f0a0160;
  public static int clean_uselesspkg_checkbox = 0x7f0a0161;
  public static int close = 0x7f0a0165;
  public static int close_button = 0x7f0a0166;
  /**
   * container, content, content_container, content_view and contentview are five unrelated values,
   * 0x7f0a0176 to 0x7f0a017b. The underscore in content_view sorts it ahead of contentview.
   */
  public static int container = 0x7f0a0176;
  public static int content = 0x7f0a0177;
  public static int content_container = 0x7f0a0179;
  public static int content_view = 0x7f0a017a;
  public static int contentview = 0x7f0a017b;
  public static int cta = 0x7f0a017e;
  public static int cta_button = 0x7f0a017f;
  public static int cta_button2 = 0x7f0a0180;
  public static int declare_note_content = 0x7f0a0187;
  public static int delete = 0x7f0a018a;
  public static int delete_ll = 0x7f0a018b;
  public static int desc_layoutrel = 0x7f0a018e;
  public static int detect_animator = 0x7f0a0190;
  public static int detect_result = 0x7f0a0191;
  public static int detect_text = 0x7f0a0192;
  /**
   * The dialog_ fields run from 0x7f0a0193 to 0x7f0a0196. They are separate from the ll_dialog_,
   * tv_dialog_ and btn_dialog_ fields, even though all of them name dialog parts.
   */
  public static int dialog_2button = 0x7f0a0193;
  public static int dialog_cancel = 0x7f0a0194;
  public static int dialog_icon = 0x7f0a0195;
  public static int dialog_title = 0x7f0a0196;
  public static int disable_charging_screen = 0x7f0a019d;
  public static int disable_charging_screen_btn = 0x7f0a019e;
  public static int display_always = 0x7f0a019f;
  public static int download_parent = 0x7f0a01a0;
  public static int download_wifi_btn = 0x7f0a01a1;
  public static int ed_text = 0x7f0a01ae;
  public static int enable_charging_screen = 0x7f0a01b1;
  public static int et_path = 0x7f0a01b4;
  public static int expandablelist = 0x7f0a01bd;
  public static int fab_expand_menu_button = 0x7f0a01bf;
  public static int fab_label = 0x7f0a01c0;
  public static int faceboock_progress = 0x7f0a01c1;
  public static int fcm_content = 0x7f0a01c2;
  public static int fcm_img = 0x7f0a01c3;
  public static int fcm_rootview = 0x7f0a01c4;
  public static int fcm_title = 0x7f0a01c5;
  public static int feedback_dialog_body = 0x7f0a01c6;
  public static int feedback_dialog_no_thanks = 0x7f0a01c7;
  public static int feedback_dialog_ok_sure = 0x7f0a01c8;
  public static int file_manager = 0x7f0a01c9;
  public static int file_scan_top_progrestv = 0x7f0a01ca;
  public static int file_size = 0x7f0a01cb;
  /**
   * fillRipple (0x7f0a01cd) is independent of FILL (0x7f0a0002). The lowercase f places it among
   * the other f names, not near the top of the list.
   */
  public static int fillRipple = 0x7f0a01cd;
  public static int fl_bg_image = 0x7f0a01d3;
  public static int fm_title = 0x7f0a01d5;
  public static int full_screen_back = 0x7f0a01d9;
  public static int full_screen_sdcard = 0x7f0a01da;
  public static int func_card_btn = 0x7f0a01db;
  public static int func_card_content = 0x7f0a01dc;
  public static int func_card_icon = 0x7f0a01dd;
  public static int group_title = 0x7f0a01e3;
  public static int group_total = 0x7f0a01e4;
  public static int guide1_image = 0x7f0a01e7;
  public static int guide_down = 0x7f0a01e8;
  /**
   * The guide_line_ fields put the h suffixes before the v suffixes because h sorts before v: h0,
   * h1 and h2 take 0x7f0a01e9 to 0x7f0a01eb, then v0 and v1 take 0x7f0a01ec and 0x7f0a01ed.
   */
  public static int guide_line_h0 = 0x7f0a01e9;
  public static int guide_line_h1 = 0x7f0a01ea;
  public static int guide_line_h2 = 0x7f0a01eb;
  public static int guide_line_v0 = 0x7f0a01ec;
  public static int guide_line_v1 = 0x7f0a01ed;
  public static int header_image = 0x7f0a01ee;
  public static int headline = 0x7f0a01ef;
  public static int horizontal = 0x7f0a01f3;
  public static int ic_action_overflow = 0x7f0a01f5;
  public static int ic_go_up = 0x7f0a01f6;
  public static int ic_go_up_second = 0x7f0a01f7;
  public static int icon = 0x7f0a01f8;
  public static int icon_image_view = 0x7f0a01fa;
  public static int icon_image_view2 = 0x7f0a01fb;
  public static int icon_remove_ads = 0x7f0a01fd;
  public static int icon_setting = 0x7f0a01fe;
  public static int icon_share = 0x7f0a01ff;
  public static int icon_up = 0x7f0a0200;
  public static int id_content = 0x7f0a0201;
  public static int imagelayout = 0x7f0a020a;
  public static int img_ok_sign = 0x7f0a020b;
  public static int inline = 0x7f0a0210;
  /**
   * item1, item2 and item3 sit in a row at 0x7f0a0215 to 0x7f0a0217. The item_ fields come after
   * them because digits (0x31 to 0x33) sort before the underscore.
   */
  public static int item1 = 0x7f0a0215;
  public static int item2 = 0x7f0a0216;
  public static int item3 = 0x7f0a0217;
  public static int item_album = 0x7f0a0218;
  public static int item_calculator = 0x7f0a0219;
  public static int item_calender = 0x7f0a021a;
  public static int item_clock = 0x7f0a021b;
  public static int item_network = 0x7f0a021c;
  public static int item_record = 0x7f0a021d;
  public static int item_view = 0x7f0a021f;
  public static int iv_close = 0x7f0a0220;
  public static int iv_guide_click_bt = 0x7f0a0221;
  public static int iv_icon = 0x7f0a0222;
  public static int iv_main = 0x7f0a0223;
  public static int iv_point = 0x7f0a0224;
  public static int iv_rate = 0x7f0a0225;
  public static int iv_scan = 0x7f0a0226;
  public static int iv_wifi = 0x7f0a0227;
  public static int junk_clean = 0x7f0a022a;
  public static int junkclean_gettingdataview = 0x7f0a022b;
  public static int junkclean_showdataview = 0x7f0a022c;
  public static int large = 0x7f0a022d;
  public static int layout = 0x7f0a022e;
  public static int layout_bg_view = 0x7f0a022f;
  public static int layout_curr_time_date = 0x7f0a0230;
  public static int leaving_img = 0x7f0a0231;
  /**
   * Short generic names such as left, right, top, bottom, center and middle are ids like any
   * other. Each one finds a view only in layouts that declare that exact id.
   */
  public static int left = 0x7f0a0232;
  public static int left_button = 0x7f0a0233;
  public static int left_button_text = 0x7f0a0234;
  public static int license_link = 0x7f0a0236;
  public static int license_privacy_text = 0x7f0a0237;
  public static int license_privacy_title = 0x7f0a0238;
  public static int line0_below = 0x7f0a023a;
  public static int line_below = 0x7f0a023d;
  /**
   * listView (0x7f0a0240, 2131362368 in decimal) and listview (0x7f0a0242, 2131362370) differ only
   * by the case of one letter but are separate ids. Uppercase V sorts first.
   */
  public static int listView = 0x7f0a0240;
  public static int listview = 0x7f0a0242;
  public static int ll_dialog_bottom_botton = 0x7f0a0243;
  public static int ll_dialog_message = 0x7f0a0244;
  public static int ll_dialog_title = 0x7f0a0245;
  public static int ll_dialog_webview = 0x7f0a0246;
  public static int ll_scan = 0x7f0a0247;
  public static int ll_switcher_container = 0x7f0a0248;
  public static int ll_tmp = 0x7f0a0249;
  public static int ll_virus_count = 0x7f0a024a;
  public static int ll_wifi = 0x7f0a024b;
  public static int loading_process_dialog_progressBar = 0x7f0a024d;
  public static int loading_text = 0x7f0a024e;
  public static int logo = 0x7f0a024f;
  public static int main_act_title = 0x7f0a0250;
  public static int main_icon = 0x7f0a0251;
  public static int main_icon_head = 0x7f0a0252;
  public static int main_icon_layout = 0x7f0a0253;
  public static int main_icon_sdcard_layout = 0x7f0a0254;
  public static int main_robot_layout = 0x7f0a0255;
  public static int main_title = 0x7f0a0256;
  public static int mainview = 0x7f0a0257;
  public static int match_view = 0x7f0a025a;
  public static int media_view = 0x7f0a025c;
  public static int media_view_container = 0x7f0a025d;
  public static int media_view_container2 = 0x7f0a025e;
  public static int memort_mb_text = 0x7f0a025f;
  public static int memort_number_text = 0x7f0a0260;
  public static int memort_suggest_text = 0x7f0a0261;
  public static int memory = 0x7f0a0262;
  public static int menu_more_adview_parent = 0x7f0a0263;
  public static int menu_morea_scroll = 0x7f0a0264;
  public static int menu_setttings = 0x7f0a0265;
  public static int menu_share = 0x7f0a0266;
  public static int message = 0x7f0a0267;
  public static int middle = 0x7f0a026b;
  public static int middle_layout = 0x7f0a026c;
  public static int mini = 0x7f0a026d;
  public static int monitoring_image = 0x7f0a0270;
  public static int monitoring_text = 0x7f0a0271;
  public static int msg_view = 0x7f0a0276;
  /**
   * mulitItems sorts before mulit_check because uppercase I (0x49) comes before the underscore
   * (0x5F). The same ASCII rule places singleItems ahead of single_check.
   */
  public static int mulitItems = 0x7f0a0277;
  public static int mulit_check = 0x7f0a0278;
  public static int mulit_list = 0x7f0a0279;
  public static int mulit_text = 0x7f0a027a;
  public static int name = 0x7f0a027c;
  /**
   * nativeAdBody, native_ad_body and ad_native_body are three distinct ids. The capital A in
   * nativeAdBody (0x41) sorts before the underscore, so the camel-case group comes first, at
   * 0x7f0a027d to 0x7f0a0280.
   */
  public static int nativeAdBody = 0x7f0a027d;
  public static int nativeAdCallToAction = 0x7f0a027e;
  public static int nativeAdIcon = 0x7f0a027f;
  public static int nativeAdTitle = 0x7f0a0280;
  public static int native_ad_advertiser = 0x7f0a0281;
  public static int native_ad_body = 0x7f0a0282;
  public static int native_ad_call_to_action = 0x7f0a0283;
  public static int native_ad_container = 0x7f0a0284;
  public static int native_ad_headline = 0x7f0a0285;
  public static int native_ad_logo = 0x7f0a0286;
  public static int native_ad_view = 0x7f0a0287;
  public static int native_close = 0x7f0a028a;
  public static int native_cta = 0x7f0a028d;
  public static int native_icon_image = 0x7f0a028e;
  public static int native_layout = 0x7f0a028f;
  public static int native_main_image = 0x7f0a0290;
  public static int native_outer_view = 0x7f0a0292;
  public static int native_privacy_information_icon_image = 0x7f0a0293;
  public static int native_sponsored_text_view = 0x7f0a0294;
  public static int native_text = 0x7f0a0295;
  public static int native_title = 0x7f0a0296;
  public static int navi_go_up = 0x7f0a0297;
  /**
   * negativeButton and positiveButton are separated by the rest of the n, o and p names. Their
   * values, 0x7f0a0298 and 0x7f0a02d0, therefore tell nothing about the pair belonging together.
   */
  public static int negativeButton = 0x7f0a0298;
  public static int network_description = 0x7f0a0299;
  public static int network_icon = 0x7f0a029a;
  public static int network_manager = 0x7f0a029b;
  public static int never_display = 0x7f0a029f;
  public static int no_ad_image = 0x7f0a02a1;
  public static int no_threats_dialog_body = 0x7f0a02a2;
  public static int no_threats_dialog_not_really = 0x7f0a02a3;
  public static int no_threats_dialog_title = 0x7f0a02a4;
  public static int normal = 0x7f0a02a6;
  public static int notification_app_comment = 0x7f0a02a8;
  public static int notification_app_icon = 0x7f0a02a9;
  public static int notification_app_iconview = 0x7f0a02aa;
  public static int notification_app_name = 0x7f0a02ab;
  public static int notification_app_text = 0x7f0a02ac;
  public static int notification_check = 0x7f0a02ae;
  public static int notification_check_tv = 0x7f0a02af;
  public static int notify_panel = 0x7f0a02b2;
  public static int nq_logo = 0x7f0a02b3;
  public static int on_threats_dialog_great = 0x7f0a02ba;
  public static int open_graph = 0x7f0a02bc;
  public static int oval = 0x7f0a02bd;
  public static int page = 0x7f0a02c0;
  public static int pangle_icon = 0x7f0a02c1;
  public static int pangle_video = 0x7f0a02c2;
  public static int path = 0x7f0a02c6;
  public static int pb_update = 0x7f0a02c8;
  public static int permission_cancel = 0x7f0a02ca;
  public static int permission_confirm = 0x7f0a02cb;
  public static int permisson_common_dialog_allow = 0x7f0a02cc;
  public static int pop_layout = 0x7f0a02cd;
  public static int pop_layout_row1 = 0x7f0a02ce;
  public static int positiveButton = 0x7f0a02d0;
  public static int primary = 0x7f0a02d2;
  public static int pro_image = 0x7f0a02d4;
  public static int progress = 0x7f0a02d5;
  public static int progress_bar = 0x7f0a02d7;
  public static int progress_file = 0x7f0a02d9;
  public static int progress_text = 0x7f0a02db;
  public static int progress_wel = 0x7f0a02dc;
  public static int quick_item_bookmark_enter = 0x7f0a02de;
  public static int quick_item_bookmark_import = 0x7f0a02df;
  public static int rate_5star_dialog_body = 0x7f0a02e1;
  public static int rate_5star_dialog_no_thanks = 0x7f0a02e2;
  public static int rate_5star_dialog_ok_sure = 0x7f0a02e3;
  public static int rating_bar = 0x7f0a02e4;
  /**
   * The rb_ fields follow name order, not the order of any period: one_month, one_year, prices,
   * then three_months. A layout that relies on a given position has to pick each field by name.
   */
  public static int rb_one_month = 0x7f0a02e6;
  public static int rb_one_year = 0x7f0a02e7;
  public static int rb_prices = 0x7f0a02e8;
  public static int rb_three_months = 0x7f0a02e9;
  public static int realtimeprotectview = 0x7f0a02ea;
  public static int recommend_self_close_btn = 0x7f0a02eb;
  public static int recommend_self_dlg_download_btn = 0x7f0a02ec;
  public static int recommend_wifi_close = 0x7f0a02ed;
  public static int rectangle = 0x7f0a02ee;
  public static int refresh_btn_pro = 0x7f0a02f0;
  public static int result_ad_fb = 0x7f0a02f2;
  public static int result_desc_layout = 0x7f0a02f3;
  public static int result_description = 0x7f0a02f4;
  public static int result_icon = 0x7f0a02f5;
  public static int result_list = 0x7f0a02f6;
  public static int result_text = 0x7f0a02f7;
  public static int result_title = 0x7f0a02f8;
  public static int reward_video_dialog_title = 0x7f0a02fa;
  public static int right = 0x7f0a02ff;
  public static int right_button = 0x7f0a0300;
  public static int right_button_image = 0x7f0a0301;
  public static int right_button_text = 0x7f0a0302;
  public static int rl_content = 0x7f0a0305;
  public static int rl_icon = 0x7f0a0306;
  public static int rl_pop_layout = 0x7f0a0307;
  public static int rl_scene = 0x7f0a0308;
  public static int rl_title = 0x7f0a0309;
  public static int rl_tmp = 0x7f0a030a;
  public static int root_title_full_screen_back = 0x7f0a030b;
  public static int root_title_full_screen_sdcard = 0x7f0a030c;
  public static int root_title_top_safe_view = 0x7f0a030d;
  public static int round = 0x7f0a030e;
  public static int round_animation = 0x7f0a030f;
  /**
   * roundprogressbar_backgound and roundprogressbar_progress are adjacent values, 0x7f0a0310 and
   * 0x7f0a0311. The names are used exactly as written, and the field names must match the ids
   * declared in the layouts.
   */
  public static int roundprogressbar_backgound = 0x7f0a0310;
  public static int roundprogressbar_progress = 0x7f0a0311;
  public static int row_two = 0x7f0a0312;
  public static int rv_viruses = 0x7f0a0313;
  public static int safe_linearview = 0x7f0a0314;
  public static int safe_mainview = 0x7f0a0315;
  public static int safe_rl_top = 0x7f0a0316;
  public static int safe_root_view = 0x7f0a0317;
  public static int santa_gift_box_body = 0x7f0a0318;
  public static int santa_gift_box_face = 0x7f0a0319;
  /**
   * The scan_ fields fill 0x7f0a031b to 0x7f0a032b without a break. scanend_ok_image and the other
   * names that start with scan without an underscore come after them, because the underscore sorts
   * before lowercase letters.
   */
  public static int scan_animation_percent = 0x7f0a031b;
  public static int scan_contents = 0x7f0a031c;
  public static int scan_current_file_path = 0x7f0a031d;
  public static int scan_main_block_line0_img = 0x7f0a031e;
  public static int scan_notice_image = 0x7f0a031f;
  public static int scan_present = 0x7f0a0320;
  public static int scan_progress = 0x7f0a0321;
  public static int scan_result_dialog_title_layout = 0x7f0a0322;
  public static int scan_result_scan_count = 0x7f0a0323;
  public static int scan_running_app_text = 0x7f0a0324;
  public static int scan_sdcard_hint = 0x7f0a0325;
  public static int scan_sdcard_icon = 0x7f0a0326;
  public static int scan_sdcard_layout = 0x7f0a0327;
  public static int scan_sdcard_white_point = 0x7f0a0328;
  public static int scan_text = 0x7f0a0329;
  public static int scan_text2 = 0x7f0a032a;
  public static int scan_threat_num = 0x7f0a032b;
  public static int scanend_ok_image = 0x7f0a032c;
  public static int scanfile_toptext = 0x7f0a032d;
  public static int scanlayout = 0x7f0a032e;
  public static int scanning_danger_text = 0x7f0a032f;
  public static int scanning_neverscan_text = 0x7f0a0330;
  public static int scanning_text = 0x7f0a0331;
  public static int scanresult_list_item = 0x7f0a0332;
  public static int scanview = 0x7f0a0333;
  public static int scene_image = 0x7f0a0334;
  public static int sdcard_ad_otherview_parent = 0x7f0a0339;
  public static int sdcard_ads_container = 0x7f0a033a;
  public static int sdcard_nopermission_view = 0x7f0a033b;
  public static int sdcard_permission_btn = 0x7f0a033c;
  public static int sdcard_permission_content = 0x7f0a033d;
  public static int sdcard_permission_title = 0x7f0a033e;
  public static int sdcard_promote_charging_card = 0x7f0a033f;
  public static int sdcard_promote_wifi_card = 0x7f0a0340;
  public static int sdcard_scan_result = 0x7f0a0341;
  public static int sdcard_scan_view = 0x7f0a0342;
  public static int sdcard_title = 0x7f0a0343;
  public static int secondary = 0x7f0a034e;
  /**
   * The self_ad_ fields run from 0x7f0a0351 to 0x7f0a0358. They are separate from the ad_, native_
   * and adview_ groups, so views in self-promotion layouts are reached only through these names.
   */
  public static int self_ad_big_image = 0x7f0a0351;
  public static int self_ad_desc = 0x7f0a0352;
  public static int self_ad_gp_btn = 0x7f0a0353;
  public static int self_ad_head_bg = 0x7f0a0354;
  public static int self_ad_logo = 0x7f0a0355;
  public static int self_ad_name = 0x7f0a0356;
  public static int self_ad_rate_half_star = 0x7f0a0357;
  public static int self_ad_sign_label = 0x7f0a0358;
  /**
   * The setting_ fields run without a break from 0x7f0a0359 to 0x7f0a0370. The ordering rules
   * apply inside the group: setting_license comes before setting_license_n_privacy, and
   * setting_sdcard comes before setting_sdcard_fl.
   */
  public static int setting_btn = 0x7f0a0359;
  public static int setting_charging_boost = 0x7f0a035a;
  public static int setting_image = 0x7f0a035b;
  public static int setting_license = 0x7f0a035c;
  public static int setting_license_n_privacy = 0x7f0a035d;
  public static int setting_license_n_privacy_line = 0x7f0a035e;
  public static int setting_license_n_privacy_text = 0x7f0a035f;
  public static int setting_manage = 0x7f0a0360;
  public static int setting_monitoring = 0x7f0a0361;
  public static int setting_rate = 0x7f0a0362;
  public static int setting_remove_ads = 0x7f0a0363;
  public static int setting_scan_notice = 0x7f0a0364;
  public static int setting_sdcard = 0x7f0a0365;
  public static int setting_sdcard_fl = 0x7f0a0366;
  public static int setting_sdcard_redpoint = 0x7f0a0367;
  public static int setting_swipe = 0x7f0a0368;
  public static int setting_swipe_line = 0x7f0a0369;
  public static int setting_uninstall_reminder = 0x7f0a036a;
  public static int setting_up = 0x7f0a036b;
  public static int setting_update = 0x7f0a036c;
  public static int setting_weather = 0x7f0a036d;
  public static int setting_weather_line = 0x7f0a036e;
  public static int setting_wifi_reminder = 0x7f0a036f;
  public static int setting_wifi_shortcut = 0x7f0a0370;
  public static int shield = 0x7f0a0374;
  public static int show_video_rip = 0x7f0a037b;
  public static int singleItems = 0x7f0a037d;
  public static int single_check = 0x7f0a037e;
  public static int single_list = 0x7f0a037f;
  public static int single_text = 0x7f0a0380;
  public static int slideView = 0x7f0a0382;
  public static int small = 0x7f0a0395;
  public static int space_release = 0x7f0a0397;
  public static int standard = 0x7f0a03a4;
  public static int stars_container_layout = 0x7f0a03a5;
  public static int start_btn = 0x7f0a03a9;
  public static int strokeRipple = 0x7f0a03af;
  public static int sv = 0x7f0a03b4;
  public static int text = 0x7f0a03c3;
  public static int text_appname = 0x7f0a03c8;
  public static int text_danger = 0x7f0a03c9;
  public static int text_virusdesc_desc = 0x7f0a03ca;
  public static int text_virusname = 0x7f0a03cb;
  public static int text_virusname_desc = 0x7f0a03cc;
  public static int threats_dialog_body = 0x7f0a03ce;
  public static int threats_dialog_no_thanks = 0x7f0a03cf;
  public static int threats_dialog_ok_sure = 0x7f0a03d0;
  public static int threats_dialog_title = 0x7f0a03d1;
  /**
   * title, title_layout, title_rl, title_text, title_text_view, title_text_view2 and title_view
   * are each separate ids. title_text_view2 differs from title_text_view only by its suffix and
   * value, 0x7f0a03da against 0x7f0a03d9.
   */
  public static int title = 0x7f0a03d3;
  public static int title_layout = 0x7f0a03d5;
  public static int title_rl = 0x7f0a03d6;
  public static int title_text = 0x7f0a03d8;
  public static int title_text_view = 0x7f0a03d9;
  public static int title_text_view2 = 0x7f0a03da;
  public static int title_view = 0x7f0a03db;
  public static int top = 0x7f0a03dd;
  public static int top_background = 0x7f0a03df;
  public static int top_numberView = 0x7f0a03e0;
  public static int top_safe_view = 0x7f0a03e1;
  public static int toptext_view = 0x7f0a03e2;
  public static int touch = 0x7f0a03e3;
  public static int touch_center = 0x7f0a03e4;
  public static int transition_animation = 0x7f0a03e7;
  public static int trash_anim = 0x7f0a03e8;
  public static int trash_round_progress = 0x7f0a03e9;
  public static int turn = 0x7f0a03eb;
  public static int turn_parent = 0x7f0a03ec;
  /**
   * The twenty-five tv_ fields take a solid block from 0x7f0a03ee to 0x7f0a0406. The next values,
   * 0x7f0a0407 and 0x7f0a0408, go to txt_safe_label and type.
   */
  public static int tv_about = 0x7f0a03ee;
  public static int tv_ad = 0x7f0a03ef;
  public static int tv_cancel = 0x7f0a03f0;
  public static int tv_continue = 0x7f0a03f1;
  public static int tv_desc = 0x7f0a03f2;
  public static int tv_dialog_button_spacing = 0x7f0a03f3;
  public static int tv_dialog_title = 0x7f0a03f4;
  public static int tv_group_title = 0x7f0a03f5;
  public static int tv_licence = 0x7f0a03f6;
  public static int tv_message = 0x7f0a03f7;
  public static int tv_message1 = 0x7f0a03f8;
  public static int tv_msg = 0x7f0a03f9;
  public static int tv_name = 0x7f0a03fa;
  public static int tv_note = 0x7f0a03fb;
  public static int tv_permission = 0x7f0a03fc;
  public static int tv_privacy = 0x7f0a03fd;
  public static int tv_scan = 0x7f0a03fe;
  public static int tv_sdcard = 0x7f0a03ff;
  public static int tv_size = 0x7f0a0400;
  public static int tv_title = 0x7f0a0401;
  /**
   * tv_title_for_main_bottom_pop has no suffix, and the next two add 2 and 3, giving 0x7f0a0402,
   * 0x7f0a0403 and 0x7f0a0404. The unsuffixed name sorts first because it is a prefix of the
   * others.
   */
  public static int tv_title_for_main_bottom_pop = 0x7f0a0402;
  public static int tv_title_for_main_bottom_pop2 = 0x7f0a0403;
  public static int tv_title_for_main_bottom_pop3 = 0x7f0a0404;
  public static int tv_version_name = 0x7f0a0405;
  public static int tv_wifi = 0x7f0a0406;
  public static int txt_safe_label = 0x7f0a0407;
  public static int type = 0x7f0a0408;
  public static int uninstall_btn_linerLayout = 0x7f0a040b;
  public static int uninstall_button_text = 0x7f0a040c;
  public static int uninstall_close = 0x7f0a040d;
  public static int uninstall_container = 0x7f0a040e;
  public static int uninstall_head_view = 0x7f0a040f;
  public static int uninstall_reminder_image = 0x7f0a0410;
  public static int uninstall_transition_animation = 0x7f0a0411;
  public static int unknown = 0x7f0a0412;
  public static int vague = 0x7f0a0415;
  public static int vertical = 0x7f0a0416;
  public static int viewSwitcher = 0x7f0a0419;
  public static int vip_scan = 0x7f0a041e;
  /**
   * The virus_ fields run from 0x7f0a041f to 0x7f0a042b. virusimage follows at 0x7f0a042c because
   * the underscore sorts before i.
   */
  public static int virus_category = 0x7f0a041f;
  public static int virus_category_text = 0x7f0a0420;
  public static int virus_count = 0x7f0a0421;
  public static int virus_desc = 0x7f0a0422;
  public static int virus_desc_filepath_text = 0x7f0a0423;
  public static int virus_desc_filepath_text2 = 0x7f0a0424;
  public static int virus_desc_heading_text = 0x7f0a0425;
  public static int virus_desc_text = 0x7f0a0426;
  public static int virus_desc_text2 = 0x7f0a0427;
  public static int virus_icon = 0x7f0a0428;
  public static int virus_name = 0x7f0a0429;
  public static int virus_name_heading_text = 0x7f0a042a;
  public static int virus_name_text = 0x7f0a042b;
  public static int virusimage = 0x7f0a042c;
  public static int wave = 0x7f0a042f;
  public static int webview = 0x7f0a0431;
  /**
   * wifi_detect_home_layout through wifi_scan_detect close the list. The wifi_ prefix sorts after
   * wave and webview because i comes after a and e.
   */
  public static int wifi_detect_home_layout = 0x7f0a0435;
  public static int wifi_detect_record = 0x7f0a0436;
  public static int wifi_reminder_image = 0x7f0a0437;
  public static int wifi_reminder_text = 0x7f0a0438;
  public static int wifi_scan = 0x7f0a0439;
  /**
   * At 0x7f0a043a, or 2131362874 in decimal, this is the largest value in the list. Any id read at
   * run time that is larger than this cannot be one of these fields, unless other code has
   * assigned a new value to one of them.
   */
  public static int wifi_scan_detect = 0x7f0a043a;

  /**
   * Private and empty, so no instance can be made from outside the class. All access goes through
   * the static fields, and an instance would carry no state anyway.
   */
  private R$id() {
  }
}
