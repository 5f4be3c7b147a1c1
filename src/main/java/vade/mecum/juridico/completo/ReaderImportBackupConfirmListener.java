/*
 * Confirm handler that closes its dialog and then asks the stored maincontent activity to pick a
 * backup file; the int argument is not read.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ReaderImportBackupConfirmListener implements DialogInterface.OnClickListener {

    ReaderImportBackupConfirmListener(maincontent mainContent) {

        super();
        this.mainContent = mainContent;
    }

    
    private maincontent mainContent;

    @Override
    public final void onClick(DialogInterface dialog, int buttonColor) {

        dialog.dismiss();
        mainContent.pickBackupFile();
    }
}
