/*
 * Button handler for the move-law-to-folder dialog; cancel() fires any cancel listener set on that
 * dialog and then closes it, with no other effect on the main index.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

// Listener dos botões OK e Cancelar do dialog Mover esta Lei para uma Pasta
final class MoverLeiPastaCancelarListener implements DialogInterface.OnClickListener
{
  MoverLeiPastaCancelarListener(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {}

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // The constructor argument is unused. The click only cancels.
    dialog.cancel();
  }
}
