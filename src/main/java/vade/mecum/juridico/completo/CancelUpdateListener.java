package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelUpdateListener implements DialogInterface.OnClickListener{
    CancelUpdateListener(UpdateWebViewClient webClient){}

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Only closes the alert; stoppedByError stays true.
        dialog.cancel();
    }
}
