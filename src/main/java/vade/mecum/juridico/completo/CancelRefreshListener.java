/*
 * Cancels the refresh dialog on click, so nothing is refreshed from this button.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelRefreshListener implements DialogInterface.OnClickListener {
    CancelRefreshListener(mainindex activity){}

    @Override
    public final void onClick(final DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
