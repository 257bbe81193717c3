// Stand-in for the Gemius SDK (not served here): the app name and version that events carry.
package com.gemius.sdk;

public class Config {

    private static String appName;
    private static String appVersion;

    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersion() {
        return appVersion;
    }
}
