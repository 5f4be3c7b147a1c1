/*
 * Sends the held script to webViews[0] of maincontent as a javascript: URL, so the page runs it
 * and returns nothing to Java.
 */
package vade.mecum.juridico.completo;

/**
 * Chama o javascript no webview.
 *
 */
final class JavascriptLayoutRunnable implements Runnable {

	private maincontent contentActivity;
	private final String script;

	JavascriptLayoutRunnable(
			final maincontent contentActivity,
			final String script) {
		super();

		this.contentActivity = contentActivity;
		this.script = script;
	}

	@Override
	public final void run() {
		// No escaping is added; the script string is concatenated directly after the prefix.
		this.contentActivity.webViews[0].loadUrl("javascript:"
				+ this.script);
	}
}
