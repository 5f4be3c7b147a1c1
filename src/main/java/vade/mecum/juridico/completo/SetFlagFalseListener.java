/*
 * Handles a dialog button by setting the activity's confirmed flag to false and then dismissing
 * the dialog.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class SetFlagFalseListener implements DialogInterface.OnClickListener {

    private maincontent activity;


    SetFlagFalseListener(maincontent mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int id) {
        activity.confirmed = false;
        dialog.dismiss();
    }
}
