package vade.mecum.juridico.completo;

// Listener do botão Método X
final class MainIndexMetodoXListener implements android.view.View.OnClickListener
{
  // Atributos
  private vade.mecum.juridico.completo.mainindex mainindex;

  // Construtor
  MainIndexMetodoXListener(vade.mecum.juridico.completo.mainindex mainindexToBe)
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
