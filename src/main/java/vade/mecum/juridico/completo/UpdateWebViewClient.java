package vade.mecum.juridico.completo;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Update web view.
final class UpdateWebViewClient extends WebViewClient {
    mainindex activity;
    UpdateWebViewClient(mainindex activity){ this.activity = activity; }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // For index 47 after a connection-reset retry, reloads that URL instead of reading the
        // source; clearing retryPending lets the next finish read it.
        if((this.activity.indiceLeiAtual == 47) && (this.activity.retryPending)){
            this.activity.retryPending = false;
            this.activity.webView.loadUrl(this.activity.catalogo.lawUrls.get(47));
        }else{
            // Reads the page source after a 2 seconds delay.
            Handler pageSourceHandler = new Handler();
            Runnable pageSourceRunnable = new PageSourceRunnable(this);
            // Waits 2000 ms before PageSourceRunnable reads the page.
            pageSourceHandler.postDelayed(pageSourceRunnable, 2000);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String
            description, String failingUrl) {
        // Retries the page up to 5 times when the connection is reset.
        if((this.activity.indiceLeiAtual == 47) &&
                (description.trim().equalsIgnoreCase("net::ERR_CONNECTION_RESET")) && (this.activity.retryCount < 5)){
            // Marks a retry so onPageFinished reloads the URL at index 47; retryCount is never
            // reset in this class.
            this.activity.retryPending = true;
            this.activity.retryCount++;
        }else{
            if(this.activity.rotationLockedByUpdate) {
                this.activity.toggleRotationLock();
                this.activity.rotationLockedByUpdate = false;
            }
            // stoppedByError = true makes a pending PageSourceRunnable skip reading and close the
            // progress dialog.
            this.activity.stoppedByError = true;
            this.activity.updatingLaws = false;
            // If any error occurs while downloading text, an alert is displayed and
            // the update can continue if the user retries. The error may have occurred due to lack of Internet connectivity.
            AlertDialog.Builder errorRetryAlert = new AlertDialog.Builder(this.activity);
            errorRetryAlert.setMessage("Houve um erro ao tentar atualizar uma das leis e o processo de atualiza\u00e7\u00e3o foi interrompido. " +
                "A sua conex\u00e3o com a internet est\u00e1 funcionando? Algumas leis n\u00e3o puderam ser atualizadas. Voc\u00ea quer continuar de onde parou?")
                    .setCancelable(false)
            .setPositiveButton("Continuar", new RetryUpdateListener(this))
            .setNegativeButton("Cancelar", new CancelUpdateListener(this));
            // Continuar resumes through RetryUpdateListener; Cancelar only closes the alert.
            AlertDialog errorAlertDialog = errorRetryAlert.create();
            errorAlertDialog.show();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Defers to the default WebViewClient handling, which cancels the load.
        super.onReceivedSslError(view, handler, error);
    }
}
