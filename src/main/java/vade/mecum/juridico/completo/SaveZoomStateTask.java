/*
 * Saves the reading state of the current law from webViews[0]: scroll x and y under "xCap" and
 * "yCap" plus the law number, and the zoom under "zoomLevelCap" plus the number. It then sets a
 * boolean flag and writes everything in a single synchronous commit.
 */
package vade.mecum.juridico.completo;

final class SaveZoomStateTask implements Runnable {

	private maincontent.JsInterface jsInterface;
	
	SaveZoomStateTask ( maincontent.JsInterface js ) {
		
		super();
		
		this.jsInterface = js;
		
	}
	
	@Override
	public final void run () {

		jsInterface.mainContent.editor.putInt("xCap" + jsInterface.mainContent.currentLaw, jsInterface.mainContent.webViews [ 0 ].getScrollX());
		jsInterface.mainContent.editor.putInt("yCap" + jsInterface.mainContent.currentLaw, jsInterface.mainContent.webViews [ 0 ].getScrollY());

		// Scale times 100 gives a percentage: for law 7 at scale 1.25 this stores 125.0 under
		// "zoomLevelCap7".
		float zoomLevel = jsInterface.mainContent.webViews [ 0 ].getScale() * 100;
		
		jsInterface.mainContent.editor.putFloat ( "zoomLevelCap" + jsInterface.mainContent.currentLaw, zoomLevel );

		jsInterface.mainContent.editor.putBoolean("possoEstarInserindoAnotacaoNaoDestruaMeuZoomPorra", true);
		
		jsInterface.mainContent.editor.commit();

	}
	
}
