/*
 * Static-only helper with a private constructor, so it is never instantiated; each method is a
 * one-line forward to AppUtils. The promotion pair reads licenseChecker off the main activity, so
 * that field must be set before canShowPromotion or showPromotion runs.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;

/**
 * The splash's PRO checks and offers, through the same checks as AppUtils.
 */
final class ProVersion {

	private ProVersion() {
	}

	/** True when the billing processor reports the PRO subscription. */
	static boolean isLicensed(main activity, com.b.a.a.a.c licenseChecker) {
		return AppUtils.checkSubscription(activity, licenseChecker);
	}

	/** True when the licence server accepts the key (the stored one when key is null). */
	static boolean isUnlocked(Activity activity, String key) {
		return AppUtils.checkLicenseKey(activity, key);
	}

	/** Opens the PRO offer. */
	static void openProVersion(main activity, com.b.a.a.a.c licenseChecker) {
		AppUtils.showPurchaseOptions(activity, licenseChecker);
	}

	/** A promotion is offered only to a user who has not bought PRO. */
	static boolean canShowPromotion(main activity) {
		return !AppUtils.checkSubscription(activity, activity.licenseChecker);
	}

	/** The promotion is the PRO offer itself. */
	static void showPromotion(main activity) {
		// Same call as openProVersion, with the checker taken from the activity instead of a
		// parameter.
		AppUtils.showPurchaseOptions(activity, activity.licenseChecker);
	}
}
