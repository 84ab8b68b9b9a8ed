/*
 * Holds only three enum types whose constants serve as preference keys. An enum's default
 * toString() returns the constant's name as declared, so each key is spelled exactly as its
 * constant, case included. Renaming a constant therefore reads and writes a different key, and
 * values stored under the old name are no longer found. Adding or moving constants changes only
 * their ordinals, not their names.
 */
package com.ixvenex.antivirus.util;

/**
 * The keys of the app's preference files, one enum a file; callers store each value under the
 * constant's name (toString()).
 */
public final class NQSPFManager {

    /**
     * Constants are listed in code-point order of their names, uppercase before lowercase and '_'
     * before lowercase letters; new keys can go in their sorted place without changing any other
     * key.
     */
    public enum EnumJallaRen {
        Pref_error_report_id,
        batteryOnClick,
        booster_isfindvirus,
        cloudscanstate,
        currentversioncode,
        deviceStatusbar_height,
        edtionid,
        first_active_time,
        free_yellow_show,
        has_shown_cf_recommendation,
        has_shown_wifi_doctor_recommend,
        havepush_choose_dialog,
        havepush_scoredialog_safe,
        installedNQProduct,
        isDisplayMetricsbelow540,
        isFirstRun,
        isProVersion,
        isSupportInAppBilling,
        is_from_appinfo_storage,
        is_init_app_size,
        is_init_scanresult_ad_params_10,
        is_show_guide,
        is_show_start_interstitial_this_time,
        is_show_whats_new,
        isfirstproanimnewshow,
        isinitAppIcon,
        ismenuactbacked,
        isotheractbacked,
        isratebtn_click,
        isratentm_virus_click,
        last_get_uninstall_brd_time,
        last_menu_more_time,
        last_notification_requestcode,
        last_record_scan_notice_time,
        last_uninstall_virus_app,
        lastprolightanimtime,
        localadlevelresult,
        localadlevelwifi,
        next_softupdate_dialycheck_time,
        oldversionCode,
        overwrithinstall,
        plans,
        result_firstpage_num,
        result_firstpage_num_10,
        result_firstpage_num_new,
        result_user_hassetStatus,
        result_user_status,
        score_counts,
        show_admob_interstitial_times_10,
        show_fb_admob_times_10,
        sms_center_code,
        upload_suspect_2_server_url,
        use_old_fb_id_for_users
    }

    /**
     * Converting a stored name back with valueOf needs the exact spelling; an unknown name throws
     * IllegalArgumentException.
     */
    public enum EnumIMConfig {
        ShowFirstPage,
        chanelid,
        has_autoscan_after_app_updated,
        has_created_wifi_shortcut,
        installReferrrer,
        isCanShowBgColorAnimAgain,
        isFirstScan,
        isFirstScanInThisVersion,
        isInitFirstScanInThisVersion,
        isMainRedPoint,
        isMeumRedPoint,
        isShowBgColorAnimThisTime,
        isShowMainPage,
        isShowSdCardAnimitor,
        isShowTwoDayScanNotice,
        isSkipAdRequestOnce,
        puff_charging_boost_closed,
        puff_first_init_time,
        puff_never_ask_permissions,
        puff_scan_notice_switch,
        puff_show_updatedialog_time,
        puff_uninstall_remind_switch,
        puff_wifi_remind_switch,
        scanSdcardTime,
        scanappsTime,
        scanstartTime,
        wifi_detect_startTime
    }

    /**
     * Kept in the same sorted order as the other two enums.
     */
    public enum EnumCloudPassage {
        apn,
        chain_establish_conn_usetime,
        cloud_cancel_tag,
        cloud_end_time,
        convey_post_usetime,
        scan_id,
        wait_reply_usetime
    }
}
