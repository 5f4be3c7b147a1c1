/*
 * Dialog button handler that holds the mainindex whose pickBackupFile is called once the
 * confirmation dialog is cancelled.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ImportBackupConfirmListener implements DialogInterface.OnClickListener{
    private mainindex activity;
    ImportBackupConfirmListener(mainindex activity){ this.activity = activity; }

    @Override
    public final void onClick(final DialogInterface dialog, int id) {
        // Closes the confirmation dialog, then starts backup file picking.
        dialog.cancel();
        this.activity.pickBackupFile();
    }
}
