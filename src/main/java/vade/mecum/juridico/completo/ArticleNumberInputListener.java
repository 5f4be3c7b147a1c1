/*
 * Dialog button listener for the reader's go-to-article prompt. It hides the keyboard, parses the
 * typed text into targetArticle, and calls goToArticle only after a successful parse.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.widget.EditText;

final class ArticleNumberInputListener implements DialogInterface.OnClickListener {
  private final EditText input;
  private maincontent activity;
  ArticleNumberInputListener(maincontent parent, EditText edit) {
    this.activity = parent;
    input = edit;
  }
  public final void onClick(DialogInterface diag, int iduk) {
    activity.hideKeyboard();
    // An empty, non-numeric or too long number goes nowhere.
    try {
      // Integer.valueOf accepts a sign, so "-3" is stored as -3; "12a" or "99999999999" throws,
      // and targetArticle keeps its old value.
      activity.targetArticle = Integer.valueOf(input.getText().toString());
    } catch (NumberFormatException e) {
      return;
    }
    activity.goToArticle();
  }
}
