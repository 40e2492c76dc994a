/*
 * Holds app and ad settings in plain fields behind getters and setters, with no logic. A getter
 * returns exactly what is stored, and a setter stores exactly what it is given, including null and
 * empty text. Only the fields up to appscreennumber have setters; the later fields are exposed
 * through getters alone, and nothing in this class writes them. There is no declared constructor,
 * so a new instance starts with every field null. Equality is object identity, because equals and
 * hashCode are not overridden.
 */
package com.privetia.keyboardforphone13promax.MojoAds;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for ad and app settings. The ids, counters and flags are Strings, so any number
 * or boolean among them has to be parsed by the code that reads it; the theme and version lists are
 * lists and the welcome gift is a number. A field that was never set reads as null.
 */
public class DWL_AppDetailModel implements Serializable {

    /**
     * No String field is validated. A reader that turns one into a number must handle null, and
     * also text that makes Integer.parseInt throw NumberFormatException.
     */
    private String admobsplashbanner;
    private String admobbanner;
    private String admob2banner;
    private String adstatus;
    private String admob2appopen;
    private String admobnative;
    private String admob2native;
    private String admobinter;
    private String admob2inter;
    /**
     * These are text like the ids above. Compared by String order, "10" sorts before "9", so any
     * numeric check has to parse the value first.
     */
    private String counter;
    private String interopener;
    private String intercap;
    private String admobappopen;
    private String bannertonative;
    private String bignative;
    private String interstitialbackpress;
    private String splashinter;
    private String qurekainter;
    private String splashtour;
    private String rateshow;
    private String privacy;
    private String appupdate;
    private String updateintervalcounter;
    private String secondscounter;
    private String appscreennumber;
    private String admobreward;
    private String admobrewardedinter;
    private String admob2collapsible;
    private String admob2keyboardbanner;
    private String yandexappopen;
    private String yandexbanner;
    private String yandexnative;
    private String yandexinter;
    private String yandexcoinfailedinter;
    private String appbaseurl;
    private String api_key;
    private String latestversion;
    private String userbackuptimeout;
    /**
     * This is boxed, so it can be null, and unboxing an unset value into an int throws
     * NullPointerException. Compare values with equals: == on two Integer objects holding 200 can
     * be false, because that value is outside the -128 to 127 cache.
     */
    private Integer welcomegiftamount;
    /**
     * These are declared as the List interface. Serializing an instance therefore succeeds only if
     * the list objects actually stored, and their contents, are Serializable; an ArrayList of
     * Strings qualifies.
     */
    private List<String> treadingthemes;
    private List<String> premiumthemes;
    private List<String> iphonethemes;
    /**
     * forceupdatelist and noupdatelist are independent. Nothing here stops one entry from
     * appearing in both, so whoever reads them decides which one wins.
     */
    private List<String> forceupdatelist;
    private List<String> noupdatelist;
    private List<String> fixedthemesuggestions;
    private List<String> supportedpremiumplans;

    /**
     * Returns the field directly. String is immutable, so a caller cannot change the stored value
     * through the result, unlike with the list getters further down.
     */
    public String getAdmobsplashbanner() {
        return admobsplashbanner;
    }

    /**
     * The parameter is named admob_banner, but the value goes into admobsplashbanner.
     */
    public void setAdmobsplashbanner(String admob_banner) {
        this.admobsplashbanner = admob_banner;
    }

    public String getAdmobbanner() {
        return admobbanner;
    }

    /**
     * This uses the same parameter name as the splash setter above, yet it writes admobbanner.
     */
    public void setAdmobbanner(String admob_banner) {
        this.admobbanner = admob_banner;
    }

    public String getAdmob2banner() {
        return admob2banner;
    }

    public void setAdmob2banner(String admob2_banner) {
        this.admob2banner = admob2_banner;
    }

    public String getAdstatus() {
        return adstatus;
    }

    public void setAdstatus(String adstatus) {
        this.adstatus = adstatus;
    }

    public String getAdmob2appopen() {
        return admob2appopen;
    }

    public void setAdmob2appopen(String admob2appopen) {
        this.admob2appopen = admob2appopen;
    }

    public String getAdmobnative() {
        return admobnative;
    }

    public void setAdmobnative(String admobnative) {
        this.admobnative = admobnative;
    }


    public String getAdmob2native() {
        return admob2native;
    }

    public void setAdmob2native(String admob2native) {
        this.admob2native = admob2native;
    }

    public String getAdmobinter() {
        return admobinter;
    }

    public void setAdmobinter(String admobinter) {
        this.admobinter = admobinter;
    }

    public String getAdmob2inter() {
        return admob2inter;
    }

    public void setAdmob2inter(String admob2inter) {
        this.admob2inter = admob2inter;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getInteropener() {
        return interopener;
    }

    public void setInteropener(String interopener) {
        this.interopener = interopener;
    }

    public String getIntercap() {
        return intercap;
    }

    public void setIntercap(String intercap) {
        this.intercap = intercap;
    }





    public String getAdmobappopen() {
        return admobappopen;
    }

    public void setAdmobappopen(String admobappopen) {
        this.admobappopen = admobappopen;
    }

    public String getBannertonative() {
        return bannertonative;
    }

    public void setBannertonative(String bannertonative) {
        this.bannertonative = bannertonative;
    }

    public String getBignative() {
        return bignative;
    }

    public void setBignative(String bignative) {
        this.bignative = bignative;
    }

    public String getInterstitialbackpress() {
        return interstitialbackpress;
    }

    public void setInterstitialbackpress(String interstitialbackpress) {
        this.interstitialbackpress = interstitialbackpress;
    }

    public String getSplashinter() {
        return splashinter;
    }

    public void setSplashinter(String splashinter) {
        this.splashinter = splashinter;
    }

    public String getQurekainter() {
        return qurekainter;
    }

    public void setQurekainter(String qurekainter) {
        this.qurekainter = qurekainter;
    }

    public String getSplashtour() {
        return splashtour;
    }

    public void setSplashtour(String splashtour) {
        this.splashtour = splashtour;
    }

    public String getRateshow() {
        return rateshow;
    }

    public void setRateshow(String rateshow) {
        this.rateshow = rateshow;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getAppupdate() {
        return appupdate;
    }

    public void setAppupdate(String appupdate) {
        this.appupdate = appupdate;
    }

    public String getUpdateintervalcounter() {
        return updateintervalcounter;
    }

    public void setUpdateintervalcounter(String updateintervalcounter) {
        this.updateintervalcounter = updateintervalcounter;
    }

    public String getSecondscounter() {
        return secondscounter;
    }

    public void setSecondscounter(String secondscounter) {
        this.secondscounter = secondscounter;
    }

    public String getAppscreennumber() {
        return appscreennumber;
    }

    /**
     * This is the last setter in the class; every member after it is read-only from outside.
     */
    public void setAppscreennumber(String appscreennumber) {
        this.appscreennumber = appscreennumber;
    }

    public String getAdmobreward() {
        return admobreward;
    }

    public String getAdmobrewardedinter() {
        return admobrewardedinter;
    }

    public String getAdmob2collapsible() {
        return admob2collapsible;
    }

    public String getAdmob2keyboardbanner() {
        return admob2keyboardbanner;
    }

    public String getYandexappopen() {
        return yandexappopen;
    }

    public String getYandexbanner() {
        return yandexbanner;
    }

    public String getYandexnative() {
        return yandexnative;
    }

    public String getYandexinter() {
        return yandexinter;
    }

    public String getYandexcoinfailedinter() {
        return yandexcoinfailedinter;
    }

    public String getAppbaseurl() {
        return appbaseurl;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getLatestversion() {
        return latestversion;
    }

    public String getUserbackuptimeout() {
        return userbackuptimeout;
    }

    public Integer getWelcomegiftamount() {
        return welcomegiftamount;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this object. Null means the list was never set, which is different from an empty list.
     */
    public List<String> getTreadingthemes() {
        return treadingthemes;
    }

    public List<String> getPremiumthemes() {
        return premiumthemes;
    }

    public List<String> getIphonethemes() {
        return iphonethemes;
    }

    public List<String> getForceupdatelist() {
        return forceupdatelist;
    }

    public List<String> getNoupdatelist() {
        return noupdatelist;
    }

    public List<String> getFixedthemesuggestions() {
        return fixedthemesuggestions;
    }

    /**
     * Like the other list getters, this returns the live list, or null.
     */
    public List<String> getSupportedpremiumplans() {
        return supportedpremiumplans;
    }

}
