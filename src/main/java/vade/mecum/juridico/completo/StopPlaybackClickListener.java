/*
 * Click handler on the offline reading status view that pauses the read-aloud through
 * maincontent.stopPlayback, in online or offline mode.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class StopPlaybackClickListener implements View.OnClickListener {

    private maincontent activity;


    StopPlaybackClickListener(maincontent mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(View v) {
        // Always stops playback and never starts it.
        activity.stopPlayback();
    }
}
