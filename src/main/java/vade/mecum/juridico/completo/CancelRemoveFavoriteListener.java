/*
 * Handles the "Não" button of the remove-favorite dialog. It cancels the dialog, leaves the
 * favorite flag as it was, and does not keep its constructor argument.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelRemoveFavoriteListener implements DialogInterface.OnClickListener {

    CancelRemoveFavoriteListener(FavoriteClickListener listener) {
    }


    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
