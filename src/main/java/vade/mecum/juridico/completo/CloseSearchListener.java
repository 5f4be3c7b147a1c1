/*
 * Click handler that leaves all of closing the search to mainindex.resetSearch, on the activity
 * reference passed to the constructor.
 */
package vade.mecum.juridico.completo;

// Listener do botão Fechar busca
final class CloseSearchListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.mainindex mainindex;

  CloseSearchListener(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {
    mainindex = mainindexToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    // Delegates to resetSearch. Unlike the Limpar listeners, it does not hide the keyboard itself.
    mainindex.resetSearch();
  }
}
