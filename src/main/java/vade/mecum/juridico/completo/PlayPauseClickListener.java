/*
 * Toggles playback from a single button. It calls startPlayback when the activity's playing flag
 * is false, and stopPlayback otherwise.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {

    private maincontent activity;


    PlayPauseClickListener(maincontent mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(View arg0) {

        if (!activity.playing)

            activity.startPlayback();

        else

            activity.stopPlayback();
    }
}
