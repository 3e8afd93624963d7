// Stand-in for Google Mobile Ads (an ad network, not had here).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
