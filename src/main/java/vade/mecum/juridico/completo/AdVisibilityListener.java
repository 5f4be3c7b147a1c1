/*
 * Switches the banner between the ad view and its fallback view as ad loading succeeds or fails,
 * reading and updating the ad state kept on the owning maincontent activity.
 */
package vade.mecum.juridico.completo;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class AdVisibilityListener extends AdListener {
  private maincontent activity;
  AdVisibilityListener(maincontent parent) {
    super();
    this.activity = parent;
  }
  public final void onAdLoaded() {
    super.onAdLoaded();
    activity.setAdLoaded(true);
    // A loaded ad always hides the fallback, and the ad view becomes visible only while
    // shouldShowAds returns true.
    activity.adFallback.setVisibility(View.GONE);
    if(activity.shouldShowAds()) {
      activity.adView.setVisibility(View.VISIBLE);
    }
    else {
      activity.adView.setVisibility(View.GONE);
    }
  }
  public final void onAdFailedToLoad(int errorCode) {
    super.onAdFailedToLoad(errorCode);
    // On failure, the fallback replaces the ad view only when it is not suppressed and ads should
    // show; otherwise visibility stays unchanged.
    if(activity.adFallbackSuppressed == false) {
      if(activity.shouldShowAds()) {
        activity.adFallback.setVisibility(View.VISIBLE);
        activity.adView.setVisibility(View.GONE);
      }
    }
  }
}
