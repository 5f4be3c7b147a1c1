/*
 * Runnable that marks a save as pending in FileUtilsVadeMecum's static savePending flag and then
 * injects JavaScript that hands the page's markup to JSFILEUTILS.
 */
package vade.mecum.juridico.completo;

/**
 * Runs a moment after saveNewLaw: the page hands its HTML to JSFILEUTILS, which saves it as the
 * new law. JSFILEUTILS takes only the one call this asks for.
 */
final class SaveCompleteRunnable implements Runnable {

	private final WebviewConfirmarNovaLeiActivity activity;

	SaveCompleteRunnable(WebviewConfirmarNovaLeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Set before loadUrl so the flag is already true when the JavaScript callback arrives.
		FileUtilsVadeMecum.savePending = true;
		activity.webView.loadUrl("javascript:window.JSFILEUTILS.salvarHtmlSitePlanalto('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
	}
}
