/*
 * Holds app-wide settings and running counters as public static fields with defaults and no
 * methods. Every class that uses them reads and assigns one shared copy for the life of the
 * process, and nothing in this class saves or restores them.
 */
package app.config;

import app.data.FilterItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AppConfig implements Serializable {

    /**
     * These Boolean fields are boxed objects, so assigning null to one makes a plain test such as
     * if (isNightMode) throw NullPointerException when it unboxes.
     */
    public static Boolean isNightMode = false;
    /**
     * The question list and the counters below are plain mutable statics, so code that starts a
     * new session must reset each one itself.
     */
    public static ArrayList<FilterItem> questionList  = new ArrayList<>();
    public static int correctCount  = 0;
    public static int questionCount  = 0;
    public static int skippedCount  = 0;
    public static String elapsedTime  = "";
    public static Boolean isRated = false;

    /**
     * RandomQuestionTask writes its own limit of 30 into each endpoint and never reads this field,
     * so changing this value alone does not change that request.
     */
    public static int randomQuestionLimit = 30;

    public static Boolean isPurchased = false;

    public static String facebookBannerId = "";
    public static String facebookInterstitialId = "";

    public static String adBannerHeight = "BANNER_HEIGHT_90";

    public static int adIntervalCount = 20;

    public static Boolean adsEnabled = true;
    public static Boolean admobInterstitialEnabled = true;

    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String bannerAdSize = "SMART_BANNER";

    public static Boolean notificationsEnabled = true;

    public static int admobIntervalCount = 45;

    public static int interstitialCounter = 20;

    public static String developerName = "Sample Dev";
    public static String supportEmail = "contact@sampledev.example";
    public static String developerWebsite = "https://sampledev.example/";

    public static String shareText = "";

    public static String appPackageName = "rta.driving.test";

    public static String privacyPolicyUrl = "https://sampledev.example/p/politica-de-privacidad.html";
}
