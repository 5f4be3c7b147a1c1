/*
 * Dialog button handler holding a maincontent activity; its click matches
 * NoResultsSearchAgainListener's, for a different dialog.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class SearchErrorSearchAgainListener implements DialogInterface.OnClickListener {
  private maincontent activity;
  SearchErrorSearchAgainListener(maincontent parent) {
    this.activity = parent;
  }
  public final void onClick(DialogInterface diag, int iduk) {
    // The dialog is cancelled before searchLawOnWeb runs on the activity.
    diag.cancel();
    activity.searchLawOnWeb();
  }
}
