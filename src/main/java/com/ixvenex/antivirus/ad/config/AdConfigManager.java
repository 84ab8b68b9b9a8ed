/*
 * Holds the ad placement id constants and the setup entry point for ads. init first registers one
 * new config object per placement with the StrategyConfig singleton through addPlaceConfig. It
 * then starts AdManager with the application, the app id, the channel, the remote config defaults
 * XML and two boolean flags. Most place configs in this package return one of the id strings
 * declared here from placeId, which ties each config to a placement.
 */
package com.ixvenex.antivirus.ad.config;

import android.app.Application;

import com.library.ad.AdManager;
import com.library.ad.strategy.StrategyConfig;
import com.ixvenex.antivirus.R;

import config.AppConstants;

public class AdConfigManager {

    /**
     * Final but not assigned at its declaration; the static block below sets it once during class
     * initialization, so every read, including the one in init, sees the assigned value.
     */
    public static final long APP_ID;
    /**
     * Channel string passed to AdManager.init; it is private, so init is its only reader.
     */
    private static final String AD_CHANNEL = "1";

    /**
     * results page interstitial advertisement
     */
    public static final String PLACE_ID_RESULT_INTERSTITIAL = "1";
    /**
     * results page native advertisement
     */
    public static final String PLACE_ID_RESULT_NATIVE_XP = "2";
    /**
     * more page banner and native advertisement
     */
    public static final String PLACE_ID_MORE_XP = "3";
    /**
     * update reward video advertisement
     */
    public static final String PLACE_ID_UPDATE_REWARD = "4";
    /**
     * exit app interstitial advertisement
     */
    public static final String PLACE_ID_EXIT_INTERSTITIAL = "5";

    public static final String PLACE_ID_OPEN = "6";
    /**
     * results page wifi interstitial advertisement
     */
    public static final String PLACE_ID_WIFI_INTERSTITIAL = "7";
    /**
     * wifi page native advertisement
     */
    public static final String PLACE_ID_WIFI_XP = "8";
    /**
     * wifi page banner advertisement
     */
    public static final String PLACE_ID_WIFI_BANNER = "9";

    /**
     * The ids run as distinct strings from "1" to "22"; a new placement needs an unused string
     * here and a config whose placeId returns it.
     */
    public static final String PLACE_ID_MORE_VIDEO = "10";

    public static final String PLACE_ID_ADMOB_INTERSTITIAL = "11";

    public static final String PLACE_ID_MAX_INTERSTITIAL = "12";

    public static final String PLACE_ID_WIFI_ADMOB_INTERSTITIAL = "13";

    public static final String PLACE_ID_WIFI_MAX_INTERSTITIAL = "14";

    public static final String PLACE_ID_TRIGGER = "15";

    public static final String PLACE_ID_OPEN_INT = "16";

    /**
     * CleanPlaceConfig returns PLACE_ID_JUNKEND_INTERSTITIAL, while CleanNativePlaceConfig returns
     * PLACE_ID_CLEAN, so the constant names do not line up with the class names; check placeId
     * before changing either.
     */
    public static final String PLACE_ID_JUNKEND_INTERSTITIAL = "17";
    public static final String PLACE_ID_CLEAN = "18";
    public static final String PLACE_ID_FILE_MANGER = "19";
    public static final String PLACE_ID_APP_MANGER = "20";

    public static final String PLACE_ID_TOOLS_BANNER = "21";
    public static final String PLACE_ID_TOOLS_INTERSTITIAL = "22";


    public static final String ADMOB_REWARD_UPDATE_ID = "ca-app-pub-3070810356559479/7928930758";
    public static final String ADMOB_REWARD_AVL_KEY = "rewardedKeyAVL";

    static {
        // reading the field makes sure AppConstants is initialized first
        String value = AppConstants.VALUE;
        APP_ID = 135L;
    }


    /**
     * Creates a new instance of each config and passes it to
     * StrategyConfig.instance().addPlaceConfig, one call per placement in the order written. It is
     * private, so registration happens only through init.
     */
    private static void addPlaceConfig() {
        StrategyConfig.instance().addPlaceConfig(new NotFirstThreeTimesResultInterstitialPlaceConfig());
        StrategyConfig.instance().addPlaceConfig(new NewUserFirstResultNativePlaceConfig());
        StrategyConfig.instance().addPlaceConfig(new WiFiResultInterstitialPlaceConfig());
        StrategyConfig.instance().addPlaceConfig(new MorePlaceConfig());
        StrategyConfig.instance().addPlaceConfig(new WifiPlaceConfig());
        StrategyConfig.instance().addPlaceConfig(new ExitInterstitialPlaceConfig());
        StrategyConfig.instance().addPlaceConfig(new KillingPlaceConfig());
        StrategyConfig.instance().addPlaceConfig(new WifiBannerPlaceConfig());


        StrategyConfig.instance().addPlaceConfig(new UpdateVideoPlaceConfig());
        StrategyConfig.instance().addPlaceConfig(new MoreVideoPlaceConfig());
        StrategyConfig.instance().addPlaceConfig(new ResultAdmobIntersitial());
        StrategyConfig.instance().addPlaceConfig(new WifiAdmobIntersitial());
        StrategyConfig.instance().addPlaceConfig(new ResultMaxIntersitial());
        StrategyConfig.instance().addPlaceConfig(new WifiMaxIntersitial());
        StrategyConfig.instance().addPlaceConfig(new TriggerConfig());
        StrategyConfig.instance().addPlaceConfig(new OpenIntPlaceConfig());
        StrategyConfig.instance().addPlaceConfig(new OpenPlaceConfig());


        StrategyConfig.instance().addPlaceConfig(new CleanPlaceConfig());
        StrategyConfig.instance().addPlaceConfig(new CleanNativePlaceConfig());
        StrategyConfig.instance().addPlaceConfig(new FileBannerPlaceConfig());
        StrategyConfig.instance().addPlaceConfig(new AppBannerPlaceConfig());

        StrategyConfig.instance().addPlaceConfig(new ToolsBannerPlaceConfig());
        StrategyConfig.instance().addPlaceConfig(new ToolsIntersitialPlaceConfig());
    }

    /**
     * Registers the place configs before calling AdManager.init, so they are already added when
     * the manager is set up. The last argument lowercases the literal "release" and compares it
     * with "debug", which is false, and the flag before it is a literal false.
     */
    public static void init(Application application) {
        addPlaceConfig();
        AdManager.init(application, APP_ID, AD_CHANNEL, R.xml.remote_config_defaults,
                false, "release".toLowerCase().equals("debug"));
    }

}
