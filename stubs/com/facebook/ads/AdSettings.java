// Stand-in for the facebook audience network SDK: the settings of the ad network. It keeps no settings.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
