package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Dismisses the dialog, then opens the search screen on its activity.
 */
final class SearchScreenListener implements View.OnClickListener {

  private AdditionalResourcesDialog dialog;

  SearchScreenListener(AdditionalResourcesDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
    dialog.activity.showOnlyNotesAndMarks();
  }
}
