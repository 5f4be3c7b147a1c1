package vade.mecum.juridico.completo;

// Objeto que executa o Runnable para atualizar o progresso no dialog
final class AtualizarProgressoRunnable implements Runnable
{
  // Atributos
  private vade.mecum.juridico.completo.mainindex.MyJavaScriptInterfaceAtualizaLeisMainIndex mainindex;
  private final int numeroLei;

  // Construtor
  AtualizarProgressoRunnable(vade.mecum.juridico.completo.mainindex.MyJavaScriptInterfaceAtualizaLeisMainIndex mainindexToBe,
    int numeroLeiToBe)
  {
    mainindex = mainindexToBe;
    numeroLei = numeroLeiToBe;
  }

  // Executa o Runnable
  @Override
  public final void run()
  {
    // Does nothing once the progress dialog is gone, so a late post does not change a closed
    // dialog.
    if (mainindex.activity.progressDialog.isShowing())
    {
      // Atualiza o nome da lei no dialog
      String nomeLei;

      // Indexes past the catalog are user laws read from prefs. For example, with 10 urls, index
      // 10 reads nomeLeiCapUsuario10.
      if (mainindex.activity.indiceLeiAtual > (mainindex.activity.catalogo.urls.size() - 1))
      {
        nomeLei = mainindex.activity.preferences.getString("nomeLeiCapUsuario" + mainindex.activity.indiceLeiAtual, "");
      }
      else
      {
        nomeLei = (String) mainindex.activity.catalogo.names.get(mainindex.activity.indiceLeiAtual);
      }

      // Strips edition suffixes, so "Lei X - Parte 2" is shown as "Lei X".
      nomeLei = nomeLei.replace(" - COMPLETA", "").replace(" - COMPLETO", "").replace(" - Parte 1", "").
        replace(" - Parte 2", "").replace(" - Parte 3", "").replace(" - Parte 4", "");

      mainindex.activity.updatedLawTitle = nomeLei;

      // The total is catalog size plus updateOffset. For example, 10 urls with an offset of 3 show
      // "de 13".
      mainindex.activity.progressDialog.setMessage("Por favor, aguarde a atualização das leis. Atualizando lei " +
        numeroLei + " de " + (mainindex.activity.catalogo.urls.size() + mainindex.activity.updateOffset) + " (" +
        nomeLei + ")...");
    }
  }
}
