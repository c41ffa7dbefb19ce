package com.solririo.all.file.pstr;

import java.util.ArrayList;

public class CC {
    // first run: StartApps fetches the more-apps list once, MainActivity shows one interstitial
    public static boolean flag = true;
    public static boolean testflag = true;
    public static int temp = 0;
    public static ArrayList<String> splashIMG = new ArrayList<String>();
    public static ArrayList<String> moreId = new ArrayList<String>();
    public static ArrayList<String> moreIMG = new ArrayList<String>();
    public static int splashTotal;
    public static int moreTotal;
}
