/*
 * Refreshes the progress dialog's message while the laws are being updated, naming the law at
 * mainIndex.indiceLeiAtual and showing numeroLei out of the total. It also stores the cleaned
 * title in mainIndex.updatedLawTitle.
 */
package vade.mecum.juridico.completo;

// Objeto que executa o Runnable para atualizar o progresso no dialog
final class AtualizarProgressoRunnable implements Runnable
{
  private vade.mecum.juridico.completo.mainindex.MyJavaScriptInterfaceAtualizaLeisMainIndex updateInterface;
  private final int numeroLei;

  AtualizarProgressoRunnable(vade.mecum.juridico.completo.mainindex.MyJavaScriptInterfaceAtualizaLeisMainIndex updateInterfaceToBe,
    int numeroLeiToBe)
  {
    updateInterface = updateInterfaceToBe;
    numeroLei = numeroLeiToBe;
  }

  @Override
  public final void run()
  {
    // Once the dialog is closed nothing changes, not even updatedLawTitle.
    if (updateInterface.mainIndex.progressDialog.isShowing())
    {
      // Atualiza o nome da lei no dialog
      String nomeLei;

      // An index past the last catalogue URL is a user-added law. With 10 URLs, index 10 reads the
      // preference nomeLeiCapUsuario10, and an empty name is used if that key is unset.
      if (updateInterface.mainIndex.indiceLeiAtual > (updateInterface.mainIndex.catalogo.lawUrls.size() - 1))
      {
        nomeLei = updateInterface.mainIndex.preferences.getString("nomeLeiCapUsuario" + updateInterface.mainIndex.indiceLeiAtual, "");
      }
      else
      {
        nomeLei = updateInterface.mainIndex.catalogo.lawTitles.get(updateInterface.mainIndex.indiceLeiAtual);
      }

      // Only these exact suffixes are removed, so "X - Parte 2" becomes "X".
      nomeLei = nomeLei.replace(" - COMPLETA", "").replace(" - COMPLETO", "").replace(" - Parte 1", "").
        replace(" - Parte 2", "").replace(" - Parte 3", "").replace(" - Parte 4", "");

      updateInterface.mainIndex.updatedLawTitle = nomeLei;

      // The total adds updateOffset to the catalogue size, so with 10 URLs and an offset of 2 the
      // message reads "lei 3 de 12".
      updateInterface.mainIndex.progressDialog.setMessage("Por favor, aguarde a atualização das leis. Atualizando lei " +
        numeroLei + " de " + (updateInterface.mainIndex.catalogo.lawUrls.size() + updateInterface.mainIndex.updateOffset) + " (" +
        nomeLei + ")...");
    }
  }
}
