package vade.mecum.juridico.completo;

// Listener para a opção Mover esta Lei de volta para a Lista de Leis
final class OpcoesLeiVoltarListaListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.OpcoesLeiDialog dialog;

  OpcoesLeiVoltarListaListener(vade.mecum.juridico.completo.OpcoesLeiDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    dialog.dismiss();

    // Used only when an RSS source or a folder is shown. The law name alone identifies what
    // returns to the main list.
    dialog.mainIndex.voltarLeiParaListaPrincipal(dialog.nomeLei);
  }
}
