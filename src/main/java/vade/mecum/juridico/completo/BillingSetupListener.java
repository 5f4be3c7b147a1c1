/*
 * Callback that logs "Setup finished", adds a problem log when result.a() is false, and then
 * passes the activity's billingQueryListener to billingHelper.a.
 */
package vade.mecum.juridico.completo;

import android.util.Log;

final class BillingSetupListener implements com.a.a.a.a.n {

	private maincontent activity;
	
	BillingSetupListener(maincontent activity) {
		this.activity = activity;
	};

	@Override
	public final void a(com.a.a.a.a.p result) {

		try {
			Log.d("VadeMecumJuridicoCompleto.maincontent", "Setup finished.");

			if (!result.a()) {
				// Oh noes, there was a problem.
				Log.d("VadeMecumJuridicoCompleto.maincontent",
						"Problem setting up In-app Billing: " + result);
			}
			// This call runs whatever result.a() returned, and any exception here is caught and
			// ignored.
			activity.billingHelper.a(activity.billingQueryListener);
		} catch (Exception e) {
		}
	}

}
