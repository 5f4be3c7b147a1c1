/*
 * Click handler that hides the keyboard, empties mainindex's searchText and searchTitle, and
 * rebuilds the law list with refreshLawList(true).
 */
package vade.mecum.juridico.completo;

// Listener do botão Limpar a busca e voltar ao topo
final class ClearSearchToTopListener implements android.view.View.OnClickListener
{
  /**
   * Activity whose search fields are reset on each click.
   */
  private vade.mecum.juridico.completo.mainindex mainindex;

  ClearSearchToTopListener(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {
    mainindex = mainindexToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    mainindex.hideKeyboard();
    mainindex.searchText = "";
    mainindex.searchTitle = "";
    // Same clearing as ClearSearchListener. Only the argument passed to refreshLawList differs.
    mainindex.refreshLawList(true);
  }
}
