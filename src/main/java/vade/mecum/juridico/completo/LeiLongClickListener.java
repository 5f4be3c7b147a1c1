package vade.mecum.juridico.completo;

// Listener que exibe um menu de opções quando o usuário segura uma lei
final class LeiLongClickListener implements android.widget.AdapterView.OnItemLongClickListener
{
  private vade.mecum.juridico.completo.mainindex mainindex;

  LeiLongClickListener(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {
    mainindex = mainindexToBe;
  }

  // Método executado quando o usuário segura um ítem da lista
  @Override
  public final boolean onItemLongClick(android.widget.AdapterView parent,
    android.view.View view, int posicao, long id)
  {
    String nomeLei = mainindex.getLawName(posicao);

    // The dialog is built once and reused; each long press hands it the law pressed.
    if (mainindex.lawOptionsDialog == null)
    {
      mainindex.lawOptionsDialog = new vade.mecum.juridico.completo.
        OpcoesLeiDialog(mainindex, mainindex, nomeLei, posicao);
    }
    mainindex.lawOptionsDialog.nomeLei = nomeLei;
    mainindex.lawOptionsDialog.posicao = posicao;

    mainindex.lawOptionsDialog.show();

    // Returning true consumes the long press, so no normal item click follows it.
    return true;
  }
}
