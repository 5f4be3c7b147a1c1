/*
 * Runs a script in maincontent's webViews[0] by loading it as a javascript: URL; the page executes
 * it and nothing is returned to Java.
 */
package vade.mecum.juridico.completo;

/**
 * Chama o javascript no webview.
 *
 */
final class JavascriptCallRunnable implements Runnable {

	private maincontent contentActivity;
	private final String script;

	JavascriptCallRunnable(
			final maincontent contentActivity,
			final String script) {
		super();

		this.contentActivity = contentActivity;
		this.script = script;
	}

	@Override
	public final void run() {
		// The script is appended unchanged, e.g. "recalculateWidth();" becomes
		// "javascript:recalculateWidth();".
		this.contentActivity.webViews[0].loadUrl("javascript:"
				+ this.script);
	}
}
