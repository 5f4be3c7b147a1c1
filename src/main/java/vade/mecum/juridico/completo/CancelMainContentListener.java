/*
 * Dialog button listener that cancels its dialog on any button; the maincontent argument is
 * accepted but not stored.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelMainContentListener implements DialogInterface.OnClickListener {

    CancelMainContentListener(maincontent mainContent) {

        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int buttonColor) {

        dialog.cancel();

    }
}
