package vade.mecum.juridico.completo;

// Listener para a opção Mover esta Lei para uma Pasta
final class OpcoesLeiMoverPastaListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.OpcoesLeiDialog dialog;

  OpcoesLeiMoverPastaListener(vade.mecum.juridico.completo.OpcoesLeiDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    dialog.dismiss();

    // Used only when the main list is shown. It passes the law name to moverLeiParaUmaPasta after
    // dismissing.
    dialog.mainIndex.moverLeiParaUmaPasta(dialog.nomeLei);
  }
}
