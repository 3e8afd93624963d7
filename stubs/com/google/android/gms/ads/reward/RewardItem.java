// Stand-in for Google Mobile Ads (an ad network, not had here): the reward of a watched video.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
