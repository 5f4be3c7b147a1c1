package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ImportBackupConfirmListener implements DialogInterface.OnClickListener {

    ImportBackupConfirmListener(maincontent mainContent) {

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
