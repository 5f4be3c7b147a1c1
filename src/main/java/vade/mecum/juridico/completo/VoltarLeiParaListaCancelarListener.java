/*
 * Cancel button of mainindex's prompt for moving a law back to the law list. Cancelling leaves the
 * law where it is and writes no preference.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

// Listener do botão Cancelar do dialog Mover esta Lei de volta para a Lista de Leis
final class VoltarLeiParaListaCancelarListener implements DialogInterface.OnClickListener
{
  VoltarLeiParaListaCancelarListener(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {}

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // The constructor argument is unused. This button only cancels.
    dialog.cancel();
  }
}
