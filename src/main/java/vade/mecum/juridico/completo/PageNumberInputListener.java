package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.widget.EditText;

final class PageNumberInputListener implements DialogInterface.OnClickListener {
  private final EditText input;
  private maincontent activity;
  PageNumberInputListener(maincontent parent, EditText edit) {
    this.activity = parent;
    input = edit;
  }
  public final void onClick(DialogInterface diag, int iduk) {
    activity.hideKeyboard();
    // Integer.valueOf throws NumberFormatException on empty or non-numeric text, and the field
    // text is passed in unchanged.
    activity.targetArticle = Integer.valueOf(input.getText().toString());
    activity.goToArticle();
  }
}
