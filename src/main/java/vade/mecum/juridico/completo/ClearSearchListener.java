/*
 * Click handler that wipes the search held on mainindex and reloads the law list. It writes the
 * activity's searchText and searchTitle fields directly, so it shares that state with mainindex.
 */
package vade.mecum.juridico.completo;

// Listener do botão Limpar: limpa a busca e recarrega a lista
final class ClearSearchListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.mainindex mainindex;

  ClearSearchListener(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {
    mainindex = mainindexToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    // The keyboard is hidden before the list is rebuilt.
    mainindex.hideKeyboard();
    mainindex.searchText = "";
    mainindex.searchTitle = "";
    // Both search fields are emptied before the refresh, so refreshLawList(false) sees no search
    // text or title.
    mainindex.refreshLawList(false);
  }
}
