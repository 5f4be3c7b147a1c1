/*
 * Executes the stored script in maincontent's webViews[0] by loading "javascript:" plus that
 * script; no value comes back to the caller.
 */
package vade.mecum.juridico.completo;

/**
 * Chama o javascript no webview.
 *
 */
final class JavascriptPageRunnable implements Runnable {

	private maincontent contentActivity;
	private final String script;

	JavascriptPageRunnable(
			final maincontent contentActivity,
			final String script) {
		super();

		this.contentActivity = contentActivity;
		this.script = script;
	}

	@Override
	public final void run() {
		// The script is appended without changes, so it must be complete JavaScript on its own.
		this.contentActivity.webViews[0].loadUrl("javascript:"
				+ this.script);
	}
}
