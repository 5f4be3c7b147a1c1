/*
 * Click handler for the "A lei completa" choice. showWholeLaw closes the menu and clears every
 * show-only filter, so the page is rebuilt with the whole law.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class WholeLawClickListener implements View.OnClickListener {

	private maincontent contentActivity;

	WholeLawClickListener(final maincontent contentActivity) {
		super();

		this.contentActivity = contentActivity;
	}

	/**
	 * Delegates entirely to maincontent.showWholeLaw; this listener keeps no state of its own.
	 */
	@Override
	public final void onClick(final View v) {
		maincontent.showWholeLaw(this.contentActivity);
	}
}
