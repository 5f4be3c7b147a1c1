package vade.mecum.juridico.completo;

// Listener que limpa a busca e recarrega a lista (true)
final class MainIndexLimparTrueListener implements android.view.View.OnClickListener
{
  // Atributos
  private vade.mecum.juridico.completo.mainindex mainindex;

  // Construtor
  MainIndexLimparTrueListener(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {
    mainindex = mainindexToBe;
  }

  // Método executado ao clicar no botão
  @Override
  public final void onClick(android.view.View v)
  {
    mainindex.hideKeyboard();
    mainindex.searchText = "";
    mainindex.searchTitle = "";
    // Same clearing as the false variant. Only the argument passed to refreshLawList differs.
    mainindex.refreshLawList(true);
  }
}
