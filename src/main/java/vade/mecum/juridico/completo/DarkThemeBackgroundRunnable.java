package vade.mecum.juridico.completo;

/**
 * Aplica a cor de fundo do tema escuro ao webview.
 *
 */
final class DarkThemeBackgroundRunnable implements Runnable {

	private DarkThemeClickListener owner;

	DarkThemeBackgroundRunnable(final DarkThemeClickListener owner) {
		super();

		this.owner = owner;
	}

	/**
	 * The color comes from a resource id, not from the hex strings saved in preferences.
	 */
	@Override
	public final void run() {
		this.owner.activity.webViews[0].setBackgroundColor(this.owner.activity
				.getResources().getColor(R.color.tema_escuro));
	}
}
