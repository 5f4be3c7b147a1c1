/*
 * Cancels the confirmation dialog, then passes the stored activity to the static
 * mainindex.resetData; the clicked button id is ignored.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ConfirmResetListener implements DialogInterface.OnClickListener {
    private mainindex activity;
    ConfirmResetListener(mainindex activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int id) {
        dialog.cancel();
        mainindex.resetData(this.activity);
    }
}
