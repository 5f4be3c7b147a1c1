package vade.mecum.juridico.completo;

import android.content.DialogInterface;

// Listener do DialogCancelar3
final class DialogCancelarListener3 implements DialogInterface.OnClickListener
{
  // Construtor
  DialogCancelarListener3(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {}

  // Listener
  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // The mainindex argument is not kept. This click only cancels the dialog.
    dialog.cancel();
  }
}
