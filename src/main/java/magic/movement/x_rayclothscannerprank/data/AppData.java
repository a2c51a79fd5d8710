/*
 * Static fields shared across the process: network jobs fill them and screens read them later. A
 * null link means nothing has been fetched yet, and WebActivity checks for that before using
 * privacyLink.
 */
package magic.movement.x_rayclothscannerprank.data;

import java.util.ArrayList;

import magic.movement.x_rayclothscannerprank.b.AppInfo;

/**
 * Shared static state: the fetched app lists, the house ads, the links and the push token.
 */
public class AppData {
    public static String appId = "magic.movement.x_rayclothscannerprank";
    /**
     * Stays null until registration delivers a token; the push test resets it to null to see it
     * set again.
     */
    public static String deviceToken = null;

    public static ArrayList<String> iconLinks = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();
    public static ArrayList<String> gridIconLinks = new ArrayList<>();
    public static ArrayList<String> gridAppNames = new ArrayList<>();
    public static ArrayList<String> gridAppLinks = new ArrayList<>();

    public static ArrayList<AppInfo> adList = new ArrayList<>();
    /**
     * Stored as text; the ad tests write it as the string "true".
     */
    public static String adStatus = null;

    public static String acLink = null;
    public static String privacyLink = null;
}
