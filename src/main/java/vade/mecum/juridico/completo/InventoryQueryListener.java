/*
 * Receives the outcome of an inventory query for maincontent. When result.b() reports failure, it
 * only logs. On success it checks three one-time contribution products and passes each one found
 * to billingHelper.a with null. It then writes one true or false flag for each of three monthly
 * contributions into PreferenciasEbook and commits them together. Every product check sits in its
 * own try block, so an exception in one does not stop the rest.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.util.Log;

/**
 * Consome as contribuições únicas e grava as assinaturas mensais existentes.
 */
final class InventoryQueryListener implements com.a.a.a.a.o {

	private maincontent contentActivity;

	InventoryQueryListener(final maincontent contentActivity) {
		super();

		this.contentActivity = contentActivity;
	}

	@Override
	public final void a(final com.a.a.a.a.p result,
			final com.a.a.a.a.q inventory) {
		Log.d("VadeMecumJuridicoCompleto.maincontent", "Query inventory finished.");
		// When result.b() is true, nothing is passed to billingHelper and no preference is
		// changed.
		if (result.b()) {
			Log.d("VadeMecumJuridicoCompleto.maincontent", "Failed to query inventory: "
					+ result);
		}
		else {
			Log.d("VadeMecumJuridicoCompleto.maincontent",
					"Query inventory was successful.");
			// Reused by the three checks; each overwrites it only when its product is present.
			com.a.a.a.a.r purchase = null;
			try {
				if (inventory.b("contribuicao_unica_1_dolar")) {
					purchase = inventory.a("contribuicao_unica_1_dolar");
					this.contentActivity.billingHelper.a(purchase, null);
				}
			}
			catch (Exception e) {
			}
			try {
				if (inventory.b(" contribuicao_unica_de_2_dolares_e_50_centavos")) {
					purchase = inventory
							.a(" contribuicao_unica_de_2_dolares_e_50_centavos");
					this.contentActivity.billingHelper.a(purchase, null);
				}
			}
			catch (Exception e) {
			}
			try {
				if (inventory.b("contribuicao_unica_de_5_dolares")) {
					purchase = inventory.a("contribuicao_unica_de_5_dolares");
					this.contentActivity.billingHelper.a(purchase, null);
				}
			}
			catch (Exception e) {
			}
			// The editor is stored on the activity's shared editor field, the same field the theme
			// listeners use.
			this.contentActivity.preferences = this.contentActivity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
			this.contentActivity.editor = this.contentActivity.preferences.edit();
			// If inventory.b throws, neither branch runs, so the flag keeps whatever value was
			// saved earlier.
			try {
				if (inventory.b("contribuicao_um_real_por_mes")) {
					this.contentActivity.editor
							.putBoolean(
									("jahPossuiSubscriptionMensalDeUmDolar"),
									true);
				}
				else {
					this.contentActivity.editor
							.putBoolean(
									("jahPossuiSubscriptionMensalDeUmDolar"),
									false);
				}

			}
			catch (Exception e) {
			}

			try {
				if (inventory
						.b("contribuicao_mensal_de_2_dolares_e_50_centavos")) {
					this.contentActivity.editor
							.putBoolean(
									("jahPossuiSubscriptionMensalDe2Dolares50Centavos"),
									true);
				}
				else {
					this.contentActivity.editor
							.putBoolean(
									("jahPossuiSubscriptionMensalDe2Dolares50Centavos"),
									false);
				}
			}
			catch (Exception e) {
			}

			try {
				if (inventory.b("contribuicao_mensal_5_dolares")) {
					this.contentActivity.editor
							.putBoolean(
									("jahPossuiSubscriptionMensalDe5Dolares"),
									true);
				}
				else {
					this.contentActivity.editor
							.putBoolean(
									("jahPossuiSubscriptionMensalDe5Dolares"),
									false);
				}
			}
			catch (Exception e) {
			}
			// Reached only on success; all three flags are persisted by this single commit.
			this.contentActivity.editor.commit();
			Log.d("VadeMecumJuridicoCompleto.maincontent",
					"Initial inventory query finished; enabling main UI.");
		}
	}
}
