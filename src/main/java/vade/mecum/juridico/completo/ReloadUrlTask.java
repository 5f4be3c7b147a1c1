/*
 * Runs loadUrl with its stored URL on webViews[0] of the JsInterface's main content, the same
 * action as LoadUrlTask; WebView calls must happen on the UI thread.
 */
package vade.mecum.juridico.completo;

final class ReloadUrlTask implements Runnable {

	private maincontent.JsInterface jsInterface;
	
	private final String url;
	
	ReloadUrlTask ( maincontent.JsInterface js, String urlEntrada ) {
		
		super();
		
		this.jsInterface = js;
		
		this.url = urlEntrada;
		
	}

	@Override
	public final void run() {
		
		jsInterface.mainContent.webViews [ 0 ].loadUrl ( url );
		
	}
	
}
