/*
 * Decides what a click on main leads to. The free path is taken only when four checks all come out
 * negative: neither of two packages matches this app's signature, ProVersion reports no license
 * and it reports no unlock. On that path it shows a promotion when allowed, otherwise a
 * non-cancelable dialog whose buttons are ProUpgradeAcceptListener and ProUpgradeDeclineListener,
 * and then calls main.setPromptShown with false. Any positive check opens mainindex instead.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

/**
 * Sem versão PRO, mostra a promoção ou o convite para a versão PRO;
 * caso contrário, abre o índice.
 */
final class ProUpgradePromptListener implements View.OnClickListener {

	/**
	 * Package-private so the accept and decline listeners can reach main through their owner
	 * field.
	 */
	main mainActivity;

	ProUpgradePromptListener(final main mainActivity) {
		super();

		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(final View v) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this.mainActivity);
		final PackageManager pm = this.mainActivity.getPackageManager();
		// checkSignatures returns SIGNATURE_MATCH only when both packages are installed and signed
		// alike, so an absent package counts as no match. The && chain stops early, so a matching
		// signature skips the license and unlock lookups.
		if ((pm.checkSignatures(this.mainActivity.getPackageName(),
				"leis.concursos.publicos.pro"))
				!= PackageManager.SIGNATURE_MATCH
				&& (pm.checkSignatures(
				this.mainActivity.getPackageName(),
				"vade.mecum.juridico.completo.pro"))
				!= PackageManager.SIGNATURE_MATCH
				&& !ProVersion.isLicensed(this.mainActivity,
						this.mainActivity.licenseChecker)
				&& !ProVersion.isUnlocked((Activity) this.mainActivity,
						(String) null)) {
			// promotionEnabled is tested first, so canShowPromotion is never called when it is
			// false.
			if (this.mainActivity.promotionEnabled
					&& ProVersion.canShowPromotion(this.mainActivity)) {
				ProVersion.showPromotion(this.mainActivity);
			}
			else {
				builder.setMessage(
						"Esta app é e sempre será distribuída de forma GRÁTIS. Assim como ela me auxilia a alcançar meus objetivos, "
								+ "tenho certeza que muito mais pessoas estão fazendo bom uso dela. Caso você queira colaborar e ajudar "
								+ "o desenvolvedor a sempre manter a app atualizada, dê uma olhada na versão PRO clicando no botão abaixo.\n\n"
								+ this.mainActivity.licenseMessage
								+ "\n\n"
								+ "Muito obrigado pelos reviews favoráveis. Bons estudos a todos.")

						.setCancelable(false)
						.setPositiveButton("Versão PRO",
								new ProUpgradeAcceptListener(this))
						.setNegativeButton(
								"Continuar na versão GRÁTIS",
								new ProUpgradeDeclineListener(this));

				final AlertDialog alert = builder.create();
				alert.show();
			}
			// Runs right after the promotion or the dialog is shown, because show does not wait
			// for a button press.
			main.setPromptShown(this.mainActivity, false);
		}
		else {
			// A matching signature, a license or an unlock leads straight to the index with
			// request code 0.
			final Intent intent = new Intent();
			intent.setClass(this.mainActivity, mainindex.class);
			this.mainActivity.startActivityForResult(intent, 0);
		}
	}
}
