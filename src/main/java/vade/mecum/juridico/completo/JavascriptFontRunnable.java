/*
 * Loads "javascript:" followed by the stored script into maincontent's first web view, so the page
 * runs it with no result returned.
 */
package vade.mecum.juridico.completo;

/**
 * Chama o javascript no webview.
 *
 */
final class JavascriptFontRunnable implements Runnable {

	private maincontent contentActivity;
	private final String script;

	JavascriptFontRunnable(
			final maincontent contentActivity,
			final String script) {
		super();

		this.contentActivity = contentActivity;
		this.script = script;
	}

	@Override
	public final void run() {
		// The script is used verbatim, e.g. "f();" becomes "javascript:f();".
		this.contentActivity.webViews[0].loadUrl("javascript:"
				+ this.script);
	}
}
