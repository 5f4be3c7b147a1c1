/*
 * Interstitial ad listener for mainindex. Each time an ad is closed, it builds a plain AdRequest
 * and loads it into the activity's interstitialAd. It keeps no state besides the activity.
 */
package vade.mecum.juridico.completo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class IndexInterstitialReloadListener extends AdListener {
	
	private mainindex activity;
	
	IndexInterstitialReloadListener ( mainindex activityInstance ) {
		
		super();
		
		activity = activityInstance;
		
	}
	
    @Override
    public final void onAdClosed () {
    	
        // Runs the base onAdClosed() first. A failed load request below is only printed to standard error.
        super.onAdClosed();
		
		// request a fresh ad so the next one is ready
		AdRequest adRequest = new AdRequest.Builder().build();
		
        try {
            activity.interstitialAd.loadAd(adRequest);
        } catch ( Exception e ) {
        	System.err.println ( e.toString() );
        }
    	
    }
    
}
