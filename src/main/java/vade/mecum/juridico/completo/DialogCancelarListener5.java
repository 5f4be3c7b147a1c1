package vade.mecum.juridico.completo;

import android.content.DialogInterface;

// Listener do DialogCancelar5
final class DialogCancelarListener5 implements DialogInterface.OnClickListener
{
  // Construtor
  DialogCancelarListener5(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {}

  // Listener
  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // The constructor argument is unused. This button only cancels.
    dialog.cancel();
  }
}
