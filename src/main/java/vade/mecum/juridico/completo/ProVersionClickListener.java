package vade.mecum.juridico.completo;

import android.view.View;

/**
 * "Versão PRO no Google Play": opens the PRO app's page in the store.
 */
final class ProVersionClickListener implements View.OnClickListener {

	private final main mainActivity;

	ProVersionClickListener(final main mainActivity) {
		super();

		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(final View v) {
		AppUtils.handleLawUrl(this.mainActivity, "market://details?id=vade.mecum.juridico.completo.pro");
	}
}
