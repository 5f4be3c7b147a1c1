package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner AdView (the ad network is not used here). It is an empty
 * view that shows no ad: every load ends in onAdFailedToLoad(ERROR_CODE_NO_FILL) on the listener,
 * so the app's own fallback shows.
 */
public class AdView extends View {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is fetched or drawn, and the listener only hears of failure.
     */
    public void loadAd(AdRequest request) {
        request.answer(listener);
    }
}
