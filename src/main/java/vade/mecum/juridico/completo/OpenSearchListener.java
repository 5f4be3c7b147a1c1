package vade.mecum.juridico.completo;

// Listener do botão Pesquisar: abre a busca
final class OpenSearchListener implements android.view.View.OnClickListener
{
  // Atributos
  private vade.mecum.juridico.completo.mainindex mainindex;

  // Construtor
  OpenSearchListener(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {
    mainindex = mainindexToBe;
  }

  // Método executado ao clicar no botão
  @Override
  public final void onClick(android.view.View v)
  {
    mainindex.showSearch();
  }
}
