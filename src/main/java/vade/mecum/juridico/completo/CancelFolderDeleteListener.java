/*
 * Dismisses the folder-delete dialog by cancelling it, leaving the folder and its laws untouched.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelFolderDeleteListener implements DialogInterface.OnClickListener{
    CancelFolderDeleteListener(mainindex activity){}
    @Override
    public final void onClick(final DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
