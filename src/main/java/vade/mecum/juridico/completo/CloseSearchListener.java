package vade.mecum.juridico.completo;

// Listener do botão Fechar busca
final class CloseSearchListener implements android.view.View.OnClickListener
{
  // Atributos
  private vade.mecum.juridico.completo.mainindex mainindex;

  // Construtor
  CloseSearchListener(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {
    mainindex = mainindexToBe;
  }

  // Método executado ao clicar no botão
  @Override
  public final void onClick(android.view.View v)
  {
    // Delegates to resetSearch. Unlike the Limpar listeners, it does not hide the keyboard itself.
    mainindex.resetSearch();
  }
}
