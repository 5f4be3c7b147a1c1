package vade.mecum.juridico.completo;

import android.content.DialogInterface;

// Listener do botão Mover Lei para uma Pasta - Ação
final class MoverLeiPastaAcaoListener implements DialogInterface.OnClickListener
{
  // Atributos
  private vade.mecum.juridico.completo.mainindex mainindex;
  private final String capitulo;

  // Construtor
  MoverLeiPastaAcaoListener(vade.mecum.juridico.completo.mainindex mainindexToBe, String capituloToBe)
  {
    mainindex = mainindexToBe;
    capitulo = capituloToBe;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // Marca a lei que está sendo movida para uma pasta
    mainindex.prefsEditor = mainindex.preferences.edit();

    // Nothing is moved here. The chapter and the pending flag stay stored in prefs for later
    // steps.
    mainindex.prefsEditor.putString("capituloLeiSendoMovidaParaPasta", capitulo);
    mainindex.prefsEditor.putBoolean("estouMovendoLeiParaPasta", true);

    // commit writes synchronously, before the dialog is cancelled.
    mainindex.prefsEditor.commit();

    // Fecha o dialog
    dialog.cancel();
  }
}
