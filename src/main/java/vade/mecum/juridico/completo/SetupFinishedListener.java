package vade.mecum.juridico.completo;

import android.util.Log;

final class SetupFinishedListener implements com.a.a.a.a.n {

	private mainindex owner;

	SetupFinishedListener(mainindex owner) {
		this.owner = owner;
	}

	@Override
	public final void a(com.a.a.a.a.p result) {
		// Any exception, including one from the inventory call below, is swallowed. Only the log
		// line records a setup problem.
		try {
			Log.d("VadeMecumJuridicoCompleto.mainindex", "Setup finished.");

			if (!result.a()) {
				// Oh noes, there was a problem.
				Log.d("VadeMecumJuridicoCompleto.mainindex", "Problem setting up In-app Billing: " + result);
			}
			// Query the inventory of owned items, even if setup reported a problem.
			owner.iabHelper.a(owner.purchaseListener);
		} catch (Exception ex) {
		}
	}

}
