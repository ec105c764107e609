package engine.app.listener;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Follows a rewarded video from show to reward. */
public interface OnRewardedEarnedItem {
    void onRewardedCompleted();

    void onRewardedFailed(String message);

    /**
     * rewardItem carries the reward's type and amount from the ad network.
     */
    void onUserEarnedReward(RewardItem rewardItem);

    void onRewardedShown();
}
