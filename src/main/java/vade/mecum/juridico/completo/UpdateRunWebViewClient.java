/*
 * WebViewClient that maincontent.retryUpdate installs on the hidden update WebView for runs over
 * all laws. onPageFinished either reloads law 47 when a retry is pending or schedules
 * HtmlDumpRunnable to read the page. onReceivedError either flags a retry or shuts the run down
 * and asks whether to continue. The retry state and the run flags live on the activity, so a new
 * client made by salvarHtmlSitePlanalto after an extraction failure works on the same state.
 */
package vade.mecum.juridico.completo;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Drives the bulk law update: each finished page goes on to HTML extraction, and a load error
 * either retries or stops the whole run.
 */
final class UpdateRunWebViewClient extends WebViewClient {
  maincontent activity;
  UpdateRunWebViewClient(maincontent parent) {
    this.activity = parent;
  }
  public final void onPageFinished(WebView view, String url) {
    // A retry flagged in onReceivedError reloads the same URL at index 47 instead of dumping the
    // page. The flag is cleared first so the next finish proceeds normally.
    if(activity.updateIndex == 47 && activity.retryPending) {
      activity.retryPending = false;
      activity.webView.loadUrl(activity.lawLists.lawUrls.get(activity.updateIndex));
    }
    else {
      // The HTML is read 2000 ms after this callback, on the activity handler.
      activity.handler.postDelayed(new HtmlDumpRunnable(this),2000);
    }
  }
  /**
   * Only a connection reset at index 47 is retried, while retryCount is 0 to 4. Any other error
   * ends the update.
   */
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    // Example: the first five resets at index 47 take retryCount from 0 to 5, and each one is
    // reloaded in onPageFinished; a sixth reset fails the run. The description must equal the
    // error name after trimming, ignoring case. retryCount goes back to 0 only when updateAllLaws
    // starts from the first law.
    if(activity.updateIndex == 47 && description.trim().equalsIgnoreCase("net::ERR_CONNECTION_RESET") && activity.retryCount<5) { //cap a 5 tentativas
      activity.retryPending = true;
      activity.retryCount++;
    }
    else {
      // The progress dialog is closed only when this run showed it. The flag is cleared so that a
      // later error does not try to dismiss the same dialog again.
      if(activity.progressShown) {
        activity.dismissProgress();
        activity.progressShown = false;
      }
      // Marks the run as failed and no longer updating all laws, then asks whether to continue.
      activity.updateFailed = true;
      activity.updatingAll = false;
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		  builder.setMessage("Houve um erro ao tentar atualizar uma das leis e o processo de atualização foi "
          + "interrompido. A sua conexão com a internet está funcionando? Algumas leis não puderam ser atualizadas. "
          + "Você quer continuar de onde parou?").setCancelable(false)
         .setPositiveButton("Continuar", new ContinueUpdateClickListener(this))
         .setNegativeButton("Cancelar", new StopUpdateClickListener(this));
    	AlertDialog alert = builder.create();
	    alert.show();
    }
  }
  @TargetApi(8)
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    super.onReceivedSslError(view, handler, error);
	}
}
