/*
 * Click handler that builds and shows a fresh AlertDialog on each click, titled and worded from
 * the stored mainindex activity; its two buttons get a ProUpgradeListener and a
 * ProDismissListener, each constructed with this listener instance, whose activity field is
 * package-visible.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;

/**
 * Shows a prompt whose message is the activity's proOfferText. It cannot be cancelled, so the user must
 * pick one of its two buttons.
 */
final class ProButtonClickListener implements View.OnClickListener {

	mainindex activity;

	ProButtonClickListener(final mainindex myActivity) {

		this.activity = myActivity;

	}

	@Override
	public final void onClick(final View v) {

		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				activity);

		alertDialog.setTitle("Versão PRO");

		alertDialog.setMessage(activity.proOfferText).setCancelable(false)
				.setPositiveButton("Versão PRO", new ProUpgradeListener(this))
				.setNegativeButton("Agora Não",
						new ProDismissListener(this));

		final AlertDialog optionsPro = alertDialog.create();

		optionsPro.show();

	}

}
