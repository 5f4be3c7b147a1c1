package vade.mecum.juridico.completo;

/**
 * Recalcula a largura da página e volta a rolagem horizontal ao início.
 */
final class RecalculateWidthResetRunnable implements Runnable {

	private maincontent contentActivity;

	RecalculateWidthResetRunnable(final maincontent contentActivity) {
		super();

		this.contentActivity = contentActivity;
	}

	/**
	 * Same two steps as RecalculateWidthRunnable: ask for a new width, then force horizontal
	 * scroll to 0.
	 */
	@Override
	public final void run() {
		this.contentActivity.webViews[0]
				.loadUrl("javascript:recalculateWidth();");
		this.contentActivity.webViews[0].setScrollX(0);
	}
}
