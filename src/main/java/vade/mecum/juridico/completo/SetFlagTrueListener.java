/*
 * Handles a dialog button by setting the activity's confirmed flag to true and then cancelling the
 * dialog, which also runs any cancel listener that dialog has.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class SetFlagTrueListener implements DialogInterface.OnClickListener {

    private maincontent activity;


    SetFlagTrueListener(maincontent mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int id) {
        activity.confirmed = true;
        dialog.cancel();
    }
}
