package vade.mecum.juridico.completo;

/**
 * Recalcula a largura da página e volta a rolagem horizontal ao início.
 */
final class RecalculateWidthRunnable implements Runnable {

	private maincontent contentActivity;

	RecalculateWidthRunnable(final maincontent contentActivity) {
		super();

		this.contentActivity = contentActivity;
	}

	/**
	 * Scroll is reset to 0 after the width script, so the page starts at its left edge.
	 */
	@Override
	public final void run() {
		this.contentActivity.webViews[0]
				.loadUrl("javascript:recalculateWidth();");
		this.contentActivity.webViews[0].setScrollX(0);
	}
}
