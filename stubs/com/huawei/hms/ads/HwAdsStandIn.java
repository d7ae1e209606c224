// Stand-in for Huawei ads (com.huawei.hms.ads): the ad units that the ad stand-ins answer from, set up like
// a server's, and how often HwAds was initialised.
package com.huawei.hms.ads;

import java.util.HashMap;
import java.util.Map;

public final class HwAdsStandIn {
    public static final String BANNER = "banner";
    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARD = "reward";
    /** Huawei's "no ad" load error. */
    public static final int NO_AD = 3;
    static final Map<String, Object[]> units = new HashMap<>();
    static int inits;

    private HwAdsStandIn() {}

    public static void addUnit(String id, String kind, String rewardName, int rewardAmount) {
        units.put(id, new Object[] {kind, rewardName, rewardAmount});
    }

    public static int initCount() {
        return inits;
    }

    /** The unit of that id and kind, or null. */
    public static Object[] unit(String id, String kind) {
        Object[] unit = units.get(id);
        return unit != null && unit[0].equals(kind) ? unit : null;
    }
}
