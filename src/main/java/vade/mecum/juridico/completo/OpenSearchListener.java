/*
 * Click handler that keeps a mainindex reference and, on each click, asks it to show its search
 * views; it closes no dialog.
 */
package vade.mecum.juridico.completo;

// Listener do botão Pesquisar: abre a busca
final class OpenSearchListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.mainindex mainindex;

  OpenSearchListener(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {
    mainindex = mainindexToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    mainindex.showSearch();
  }
}
