package vade.mecum.juridico.completo;

// Listener do botão Método N
final class MainIndexMetodoNListener implements android.view.View.OnClickListener
{
  // Atributos
  private vade.mecum.juridico.completo.mainindex mainindex;

  // Construtor
  MainIndexMetodoNListener(vade.mecum.juridico.completo.mainindex mainindexToBe)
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
