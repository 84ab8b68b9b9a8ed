/*
 * Maps each layout resource name to the integer ID used to refer to it at run time, with one
 * public static int per layout and no other state. Values share one high prefix and rise with the
 * names' alphabetical order, but with gaps: the 125 fields spread over 208 values, from 0x7f0d001c
 * to 0x7f0d00eb. Because the fields are not final, they are not compile-time constants, so every
 * reference reads the field at run time instead of copying the number in.
 */
package com.ixvenex.antivirus;

/**
 * Only a holder of static fields; the private constructor at the end keeps it from being
 * instantiated.
 */
public final class R$layout {
    /**
     * Lowest ID in the table, 0x7f0d001c; the first 28 values below it are not assigned to any
     * field here.
     */
    public static int action_more_list = 0x7f0d001c;
    public static int activity_base_back = 0x7f0d001d;
    public static int activity_detect = 0x7f0d001e;
    public static int activity_detect_result = 0x7f0d001f;
    public static int activity_overlay_operation_hint = 0x7f0d0020;
    public static int activity_sdcardtip = 0x7f0d0021;
    public static int activity_tools = 0x7f0d0022;
    public static int activity_wifi_detect_home = 0x7f0d0023;
    /**
     * From here to ad_unit_facebook_more, the IDs are for ad layouts across several ad providers,
     * in small and medium native and scan or result variants, and they run with no gaps from 0x24
     * to 0x38.
     */
    public static int ad_admob_medium_native = 0x7f0d0024;
    public static int ad_admob_small_native = 0x7f0d0025;
    public static int ad_applovin_medium_native = 0x7f0d0026;
    public static int ad_applovin_small_native = 0x7f0d0027;
    public static int ad_framelayout = 0x7f0d0028;
    public static int ad_mopub_scan = 0x7f0d0029;
    public static int ad_mopub_sdcard = 0x7f0d002a;
    public static int ad_native_mopub_layout_small = 0x7f0d002b;
    public static int ad_native_pangle = 0x7f0d002c;
    public static int ad_nqad_admob_content = 0x7f0d002d;
    public static int ad_nqad_mopub_native = 0x7f0d002e;
    public static int ad_nqad_xp_normal = 0x7f0d002f;
    public static int ad_result_facebook_layout = 0x7f0d0030;
    public static int ad_scan_admob_content_first = 0x7f0d0031;
    public static int ad_scan_adsdk_content_first = 0x7f0d0032;
    public static int ad_scan_fb_first = 0x7f0d0033;
    public static int ad_scan_mopub_first = 0x7f0d0034;
    public static int ad_scan_self_ad_first = 0x7f0d0035;
    public static int ad_trigger = 0x7f0d0036;
    public static int ad_unit_facebook = 0x7f0d0037;
    public static int ad_unit_facebook_more = 0x7f0d0038;
    /**
     * The first gap is here: IDs jump from 0x7f0d0038 to 0x7f0d0047, skipping 14 values, so
     * nothing can find a layout by counting up from an earlier ID.
     */
    public static int appscan_ad_first_other = 0x7f0d0047;
    public static int appscan_ad_other = 0x7f0d0048;
    public static int appscan_result_first_safe_fragment = 0x7f0d0049;
    public static int appscan_result_safe_full_fragment = 0x7f0d004a;
    public static int baike_notification = 0x7f0d004b;
    /**
     * The two charging theme cards skip 0x7f0d004c, and charging_boost_arrow below then jumps from
     * 0x4e to 0x54.
     */
    public static int battery_charging_promote_card_theme1 = 0x7f0d004d;
    public static int battery_charging_promote_card_theme2 = 0x7f0d004e;
    public static int charging_boost_arrow = 0x7f0d0054;
    public static int charging_boost_charging_time_layout = 0x7f0d0055;
    public static int charging_boost_layout = 0x7f0d0056;
    public static int charging_boost_sliding_button = 0x7f0d0057;
    public static int clean = 0x7f0d0058;
    public static int clean_gettingdata = 0x7f0d0059;
    public static int clean_result = 0x7f0d005a;
    public static int clean_result_layout = 0x7f0d005b;
    /**
     * The dialog layouts run from here to dialog_permission_hint2 with no gaps, 0x62 through 0x77,
     * after a jump from clean_result_layout at 0x5b.
     */
    public static int custom_dialog = 0x7f0d0062;
    public static int custom_dialog_2button = 0x7f0d0063;
    public static int custom_dialog_2button_virus = 0x7f0d0064;
    public static int custom_dialog_antieaves_dropping_virus = 0x7f0d0065;
    public static int custom_dialog_license_privacy = 0x7f0d0066;
    public static int custom_dialog_mulititem = 0x7f0d0067;
    public static int custom_dialog_single_virus_item = 0x7f0d0068;
    public static int custom_dialog_singleitem = 0x7f0d0069;
    public static int custom_process_dialog_anim = 0x7f0d006a;
    public static int custom_title = 0x7f0d006b;
    public static int custom_title_second = 0x7f0d006c;
    public static int customdialog_editext_contentview = 0x7f0d006d;
    public static int declare_note_main = 0x7f0d006e;
    /**
     * Names such as detetct_result_item_horizontal and diviver are spelled as given; any reference
     * has to use the exact field name.
     */
    public static int detetct_result_item_horizontal = 0x7f0d006f;
    public static int detetct_result_item_vertical = 0x7f0d0070;
    public static int dialog_custom = 0x7f0d0071;
    public static int dialog_file_detail = 0x7f0d0072;
    public static int dialog_for_show_after_rewarded = 0x7f0d0073;
    public static int dialog_for_show_video_ads_break_in = 0x7f0d0074;
    public static int dialog_overlay_permission_hint = 0x7f0d0075;
    public static int dialog_permission_hint = 0x7f0d0076;
    public static int dialog_permission_hint2 = 0x7f0d0077;
    public static int disable_charging_boost_warnning = 0x7f0d0078;
    public static int diviver = 0x7f0d0079;
    public static int fcm_notification = 0x7f0d007a;
    public static int feedback_dialog = 0x7f0d007b;
    public static int fmanager_list_items = 0x7f0d007c;
    public static int fmanager_main = 0x7f0d007d;
    public static int gnt_medium_template_view = 0x7f0d007e;
    public static int gnt_small_template_view = 0x7f0d007f;
    public static int guide_main = 0x7f0d0080;
    /**
     * in_app_charging_detail_dialog follows guide_main at 0x80 and skips 0x81.
     */
    public static int in_app_charging_detail_dialog = 0x7f0d0082;
    public static int in_app_charging_dialog = 0x7f0d0083;
    public static int install_wifi_doctor = 0x7f0d0084;
    public static int junk_file_expandable_group = 0x7f0d0085;
    public static int junk_file_list_item = 0x7f0d0086;
    /**
     * layout_func_card_in_charging skips 0x87, and main_centerview skips 0x8a, so neighbouring
     * names don't always have neighbouring IDs.
     */
    public static int layout_func_card_in_charging = 0x7f0d0088;
    public static int leaving_layout = 0x7f0d0089;
    public static int main_centerview = 0x7f0d008b;
    public static int main_centerview_sdcard = 0x7f0d008c;
    /**
     * This is the largest jump in the table, from 0x8c to 0xa0, which leaves 19 values unused
     * between main_centerview_sdcard and menu_more_adview.
     */
    public static int menu_more_adview = 0x7f0d00a0;
    public static int native_ad_list_item = 0x7f0d00a9;
    public static int no_threats_rate = 0x7f0d00aa;
    /**
     * Another long gap: the two permanent notification layouts start at 0xbb, after
     * no_threats_rate at 0xaa.
     */
    public static int permanent_notification = 0x7f0d00bb;
    public static int permanent_notification_normal = 0x7f0d00bc;
    public static int permisson_dialog_allow_layout = 0x7f0d00bd;
    public static int pkg_expandable_list_group = 0x7f0d00be;
    public static int pkglist_item = 0x7f0d00bf;
    /**
     * The puff_ layouts run without gaps from 0xc0 to 0xc7, and the values then carry on without
     * gaps through sdcard_result_safe_fragment at 0xd7.
     */
    public static int puff_about = 0x7f0d00c0;
    public static int puff_file_scan = 0x7f0d00c1;
    public static int puff_main = 0x7f0d00c2;
    public static int puff_menu = 0x7f0d00c3;
    public static int puff_menu_settings = 0x7f0d00c4;
    public static int puff_new_scan = 0x7f0d00c5;
    public static int puff_settings = 0x7f0d00c6;
    public static int puff_start_page = 0x7f0d00c7;
    public static int quick_bottom_pop = 0x7f0d00c8;
    public static int rate_5star_dialog = 0x7f0d00c9;
    public static int scan_animation = 0x7f0d00ca;
    public static int scan_app_icon_view = 0x7f0d00cb;
    public static int scan_file_animation = 0x7f0d00cc;
    public static int scan_result_desc_dialog = 0x7f0d00cd;
    public static int scan_result_list_item = 0x7f0d00ce;
    public static int scan_result_main_layout = 0x7f0d00cf;
    public static int scan_result_title = 0x7f0d00d0;
    public static int scan_result_virus_fragment = 0x7f0d00d1;
    public static int scannotice_notification = 0x7f0d00d2;
    public static int sdcard_ad_other = 0x7f0d00d3;
    public static int sdcard_permission = 0x7f0d00d4;
    public static int sdcard_result_ad_fb = 0x7f0d00d5;
    public static int sdcard_result_ad_fb_member = 0x7f0d00d6;
    public static int sdcard_result_safe_fragment = 0x7f0d00d7;
    /**
     * The self_ad layouts start at 0xdb, skipping the three values after 0xd7.
     */
    public static int self_ad_caller = 0x7f0d00db;
    public static int self_ad_standard3 = 0x7f0d00dc;
    public static int simple_list_item = 0x7f0d00dd;
    public static int slidelistview = 0x7f0d00de;
    /**
     * soft_manager jumps from 0xde to 0xe6, and tag skips 0xe7.
     */
    public static int soft_manager = 0x7f0d00e6;
    public static int tag = 0x7f0d00e8;
    public static int threats_rate = 0x7f0d00e9;
    public static int uninstall = 0x7f0d00ea;
    /**
     * Highest ID in the table, 0x7f0d00eb.
     */
    public static int waiting_layout = 0x7f0d00eb;

    /**
     * Private, so no instance can be made and the class is used only through its static fields.
     */
    private R$layout() {}
}
