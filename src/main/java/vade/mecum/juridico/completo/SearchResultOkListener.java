/*
 * OK handler for the search-finished alert. It only cancels the alert; the client argument is not
 * kept.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class SearchResultOkListener implements DialogInterface.OnClickListener {
	SearchResultOkListener(LawSearchWebViewClient client) {};

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
