package vade.mecum.juridico.completo;

import android.view.View;

/**
 * "Buscar nova lei na internet" button of the reader: opens the search for a law to add.
 */
final class LawSearchButtonListener implements View.OnClickListener {

	private maincontent activity;

	LawSearchButtonListener(maincontent activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showLawSearchDialog();
	}
}
