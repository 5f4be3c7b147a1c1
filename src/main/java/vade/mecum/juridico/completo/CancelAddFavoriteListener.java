/*
 * Handles the "Não" button of the add-favorite dialog. It cancels the dialog without writing any
 * preference, and it does not keep its constructor argument.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelAddFavoriteListener implements DialogInterface.OnClickListener {

    CancelAddFavoriteListener(FavoriteClickListener listener) {
    }


    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
