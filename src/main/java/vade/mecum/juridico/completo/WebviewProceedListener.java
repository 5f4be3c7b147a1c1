/*
 * Click handler for the proceed button of WebviewConfirmarNovaLeiActivity. It only calls
 * showSaveConfirmDialog on that activity.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class WebviewProceedListener implements View.OnClickListener {

    private WebviewConfirmarNovaLeiActivity activity;

    WebviewProceedListener(WebviewConfirmarNovaLeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showSaveConfirmDialog();
    }
}
