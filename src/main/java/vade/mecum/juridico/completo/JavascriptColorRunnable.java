/*
 * Executes the held script in webViews[0] of maincontent as a javascript: URL load, without any
 * value returned to Java.
 */
package vade.mecum.juridico.completo;

/**
 * Chama o javascript no webview.
 *
 */
final class JavascriptColorRunnable implements Runnable {

	private maincontent contentActivity;
	private final String script;

	JavascriptColorRunnable(
			final maincontent contentActivity,
			final String script) {
		super();

		this.contentActivity = contentActivity;
		this.script = script;
	}

	@Override
	public final void run() {
		// The script text is prefixed as is, so it must already be valid JavaScript.
		this.contentActivity.webViews[0].loadUrl("javascript:"
				+ this.script);
	}
}
