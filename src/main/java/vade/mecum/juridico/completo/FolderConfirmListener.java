/*
 * Confirms moving one law into a folder, using the law index and folder name captured when the
 * dialog was built.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class FolderConfirmListener implements DialogInterface.OnClickListener {
    private mainindex activity;
    private final int lawIndex;
    private final String folderName;
    FolderConfirmListener(mainindex activity, int lawIndex, String folderName){
        this.activity = activity;
        this.lawIndex = lawIndex;
        this.folderName = folderName;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int id) {
        // The dialog is closed before the move, so it is gone even if the move fails.
        dialog.cancel();
        // Change folder for law.
        mainindex.moveLawToFolder(this.activity, this.lawIndex, this.folderName);
    }
}
