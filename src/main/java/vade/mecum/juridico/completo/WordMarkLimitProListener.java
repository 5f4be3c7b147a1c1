/*
 * Positive button of the word-mark limit prompt raised by JsInterface.salvaMarcacaoDePalavra. It
 * reaches the reader through the JsInterface's mainContent field. Words already marked stay
 * marked, because the mark is committed before the prompt appears.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * Dismisses the prompt, then shows purchase options through the activity's purchaseHelper.
 */
final class WordMarkLimitProListener implements DialogInterface.OnClickListener {

  private maincontent.JsInterface jsInterface;

  WordMarkLimitProListener(maincontent.JsInterface jsInterface) {
    this.jsInterface = jsInterface;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    AppUtils.showPurchaseOptions(jsInterface.mainContent, jsInterface.mainContent.purchaseHelper);
  }
}
