/*
 * WebViewClient for the law update pass. When a page finishes it either reloads law 47 after a
 * connection reset, or, if the update has not failed, sends the page markup to the HTMLOUT bridge,
 * or else closes the update dialog. A net::ERR_CONNECTION_RESET on law 47 sets up a retry while
 * retryCount is below 5; any other error marks the update failed and shows an alert naming the
 * law.
 */
package vade.mecum.juridico.completo;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LawWebViewClient extends WebViewClient
{
	private maincontent activity;
	private final WebView webView;
	
	LawWebViewClient(maincontent a, WebView w)
	{
		this.activity = a;
		webView = w;
	}
	
	@Override public final void onPageFinished(WebView view, String url)
	{
		// retryPending is set by onReceivedError; clearing it here means each reset causes a
		// single reload of the same URL.
		if(maincontent.currentLawIndex == 47 && activity.retryPending)
		{
			activity.retryPending = false;
			activity.webView.loadUrl(activity.lawLists.lawUrls.get(47));
		}
		else if(!activity.updateFailed) webView.loadUrl("javascript:window.HTMLOUT.salvarHtmlSitePlanalto('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
		else 
		{
			try	{
				if(activity.updateDialog.isShowing()) activity.updateDialog.dismiss();
			} catch (Exception e) {}
		}
	}
	
	@Override public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{		
		// The description is trimmed and compared ignoring case. With retryCount at 4 a reset is
		// still retried; at 5 it falls to the error alert.
		if(maincontent.currentLawIndex == 47 && description.trim().equalsIgnoreCase("net::ERR_CONNECTION_RESET") && activity.retryCount < 5)
		{
			activity.retryPending = true;
			activity.retryCount++;
		} 
		else
		{
			// Setting updateFailed makes the next onPageFinished close the update dialog instead
			// of sending the markup.
			activity.updateFailed = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("Houve um erro ao tentar atualizar a seguinte lei: " + activity.lawLists.lawTitles.get(maincontent.currentLawIndex) + ". A sua conexão com a internet está funcionando? Talvez o site desta lei esteja fora do ar. A lei não pôde ser atualizada.")
			.setCancelable(false)
			.setPositiveButton("Continuar", new ErrorOkClickListener(this));
			
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	
	@TargetApi(Build.VERSION_CODES.FROYO) @Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		error.getPrimaryError();
		// Every SSL error cancels the request, so such a page is never loaded.
		handler.cancel();
	}
}
