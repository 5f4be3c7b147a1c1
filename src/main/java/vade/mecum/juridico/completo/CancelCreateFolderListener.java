/*
 * The constructor takes the index activity but keeps nothing, so the listener holds no state and
 * any dialog button can use it.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelCreateFolderListener implements DialogInterface.OnClickListener{
    CancelCreateFolderListener(mainindex activity){}

    @Override
    public final void onClick(final DialogInterface dialog, int id) {
        // Only cancels the dialog; no state changes.
        dialog.cancel();
    }
}
