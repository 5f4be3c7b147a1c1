package vade.mecum.juridico.completo;

import android.content.DialogInterface;

// Listener do DialogCancelar2
final class DialogCancelarListener2 implements DialogInterface.OnClickListener
{
  // Construtor
  DialogCancelarListener2(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {}

  // Listener
  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // The constructor argument is unused. This click only cancels the dialog.
    dialog.cancel();
  }
}
