// Stand-in for the video ad SDK: no ad service here, so nothing is fetched.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public class AdBuddiz {
    /**
     * The key is dropped; nothing stores it.
     */
    public static void setPublisherKey(String key) {
    }

    public static class RewardedVideo {
        public static void fetch(Activity activity) {
        }
    }
}
