/*
 * WebView client for the law-search page of WebviewConfirmarNovaLeiActivity. A progress dialog
 * covers each page load. When a load finishes, an alert asks the user to check the law that was
 * found and press "Prosseguir". Loads that hit an SSL error are cancelled.
 */
package vade.mecum.juridico.completo;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LawSearchWebViewClient extends WebViewClient {
	
	private WebviewConfirmarNovaLeiActivity activity;
	/**
	 * A single dialog is created once with the activity as its context and reused for every page
	 * load.
	 */
	private ProgressDialog progressDialog;
	
	LawSearchWebViewClient(WebviewConfirmarNovaLeiActivity activity) {
		this.activity = activity;
		progressDialog = new ProgressDialog(activity);
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Exceptions from showing the dialog are ignored, so they never interrupt the page load.
		try {
			progressDialog.setMessage("Carregando ...");
			progressDialog.show();
		} catch (Exception e) {
		}
	};

	@Override
	public final void onPageFinished(WebView view, String url) {
		try{
			// The isShowing check lets a finish without a matching start pass without calling
			// dismiss.
			if (progressDialog.isShowing() ) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
		// A new alert is built on every onPageFinished call, so each finished load shows its own
		// alert.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Busca Concluída");
		builder
			.setMessage(
					"Por favor, confira se a lei encontrada é aquela que você estava procurando e clique no botão \"Prosseguir\" na parte de baixo da tela.")
			.setCancelable(false)
			.setPositiveButton("OK", new SearchResultOkListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	};
	
	@Override
	@TargetApi(8)
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		// Páginas com certificado inválido não são carregadas.
		error.getPrimaryError();
		// cancel() stops the load rather than proceeding past the certificate error.
		handler.cancel();
	};
}
