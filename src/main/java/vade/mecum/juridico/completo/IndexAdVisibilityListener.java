/*
 * Banner ad listener for mainindex that switches between adView and proButton. On load it records
 * the ad as loaded through mainindex.setAdLoaded and hides proButton; on a failed load it may show
 * proButton again.
 */
package vade.mecum.juridico.completo;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class IndexAdVisibilityListener extends AdListener {
    private mainindex activity;
    IndexAdVisibilityListener(mainindex activity){ this.activity = activity; }

    @Override
    public final void onAdLoaded(){
        // In both methods the base handler runs before the activity's views change.
        super.onAdLoaded();
        mainindex.setAdLoaded(this.activity, true);
        this.activity.proButton.setVisibility(View.GONE);
        if (this.activity.isProVersion())
            this.activity.adView.setVisibility(View.VISIBLE);
        else
            this.activity.adView.setVisibility(View.GONE);
    }

    @Override
    public final void onAdFailedToLoad(int errNum) {
        super.onAdFailedToLoad(errNum);
        // Shows the pro button and hides the ad only when no ad was shown and isProVersion() is
        // true.
        if(!this.activity.adShown)
            if (this.activity.isProVersion()) {
                this.activity.proButton.setVisibility(View.VISIBLE);
                this.activity.adView.setVisibility(View.GONE);
            }
    }
}
