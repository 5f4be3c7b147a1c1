package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class RetryUpdateListener implements DialogInterface.OnClickListener{
    private UpdateWebViewClient webClient;
    RetryUpdateListener(UpdateWebViewClient webClient){
        this.webClient = webClient;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The alert closes on its own button press; false is passed to updateAllLaws.
        mainindex.updateAllLaws(this.webClient.activity, false);
    }
}
