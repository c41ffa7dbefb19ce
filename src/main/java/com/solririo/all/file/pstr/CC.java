package com.solririo.all.file.pstr;

import java.util.ArrayList;

public class CC {
    // first run: StartApps fetches the more-apps list once, MainActivity shows one interstitial
    public static boolean showFullAd = true;
    public static boolean fetchMoreApps = true;
    /**
     * The first start sets this to 1 when it finds no network. Tests reset it to 0 before each
     * run.
     */
    public static int offlineAtStart = 0;
    public static ArrayList<String> splashIMG = new ArrayList<String>();
    public static ArrayList<String> moreId = new ArrayList<String>();
    public static ArrayList<String> moreIMG = new ArrayList<String>();
    public static int splashTotal;
    public static int moreTotal;
}
