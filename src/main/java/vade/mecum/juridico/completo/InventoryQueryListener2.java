/*
 * Callback run with a result and an inventory when the inventory query completes. When result.b()
 * is true it only logs. Otherwise each of three product ids reported by inventory.b is fetched
 * with inventory.a and passed to owner.iabHelper.a with a null listener, and three other ids are
 * written as booleans to the PreferenciasEbook preferences, committed once. Every lookup sits in
 * its own try, so a throw on one id skips only that id.
 */
package vade.mecum.juridico.completo;

import android.util.Log;

final class InventoryQueryListener2 implements com.a.a.a.a.o {

	private mainindex owner;
	
	InventoryQueryListener2(mainindex owner) {
		this.owner = owner;
	}
	
	// Listener that's called when we finish querying the items and subscriptions
	// we own
	@Override
	public final void a(com.a.a.a.a.p result, com.a.a.a.a.q inventory) {
		Log.d("VadeMecumJuridicoCompleto.mainindex", "Query inventory finished.");
		if (result.b()) {
			// Handle failure
			Log.d("VadeMecumJuridicoCompleto.mainindex", "Failed to query inventory: " + result);
		} else {
			Log.d("VadeMecumJuridicoCompleto.mainindex", "Query inventory was successful.");
			try {
				if (inventory.b("contribuicao_unica_1_dolar")) {
					com.a.a.a.a.r purchase = inventory.a("contribuicao_unica_1_dolar");
					owner.iabHelper.a(purchase, null);
				}
			} catch (Exception localException) {}
			try {
				if (inventory.b(" contribuicao_unica_de_2_dolares_e_50_centavos")) {
					com.a.a.a.a.r purchase = inventory.a(" contribuicao_unica_de_2_dolares_e_50_centavos");
					owner.iabHelper.a(purchase, null);
				}
			} catch (Exception localException) {}
			try {
				if (inventory.b("contribuicao_unica_de_5_dolares")) {
					com.a.a.a.a.r purchase = inventory.a("contribuicao_unica_de_5_dolares");
					owner.iabHelper.a(purchase, null);
				}
			} catch (Exception localException) {}
			
			// Mode 0 is Context.MODE_PRIVATE; this replaces the owner's preferences and editor
			// fields, which CreateFolderClickListener also uses.
			owner.preferences = owner.getSharedPreferences("PreferenciasEbook", 0);
			owner.editor = owner.preferences.edit();
			try {
				// If this lookup throws, nothing is put and the key keeps whatever value was
				// stored before.
				if (inventory.b("contribuicao_um_real_por_mes"))
					owner.editor.putBoolean("jahPossuiSubscriptionMensalDeUmDolar", true);
				else
					owner.editor.putBoolean("jahPossuiSubscriptionMensalDeUmDolar", false);
			} catch (Exception localException) {}
			try {
				if (inventory.b("contribuicao_mensal_de_2_dolares_e_50_centavos"))
					owner.editor.putBoolean("jahPossuiSubscriptionMensalDe2Dolares50Centavos", true);
				else
					owner.editor.putBoolean("jahPossuiSubscriptionMensalDe2Dolares50Centavos", false);
			} catch (Exception localException) {}
			try {
				if (inventory.b("contribuicao_mensal_5_dolares"))
					owner.editor.putBoolean("jahPossuiSubscriptionMensalDe5Dolares", true);
				else
					owner.editor.putBoolean("jahPossuiSubscriptionMensalDe5Dolares", false);
			} catch (Exception localException) {}
			
			// One commit writes all three flags together.
			owner.editor.commit();

			Log.d("VadeMecumJuridicoCompleto.mainindex", "Initial inventory query finished; enabling main UI.");
		}
	}
	
}
