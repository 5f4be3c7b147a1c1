/*
 * Loads its stored URL into webViews[0] of the JsInterface's main content when run; as a Runnable
 * it can be posted to the UI thread, where WebView calls must happen.
 */
package vade.mecum.juridico.completo;

final class LoadUrlTask implements Runnable {

	private maincontent.JsInterface jsInterface;
	
	private final String url;
	
	LoadUrlTask ( maincontent.JsInterface js, String urlEntrada ) {
		
		super();
		
		this.jsInterface = js;
		
		this.url = urlEntrada;
		
	}

	@Override
	public final void run() {

		jsInterface.mainContent.webViews [ 0 ].loadUrl ( url );
		
	}
	
}
