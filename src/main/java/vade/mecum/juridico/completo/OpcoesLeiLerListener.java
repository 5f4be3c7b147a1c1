package vade.mecum.juridico.completo;

// Listener do segundo botão do dialog de opções da lei
final class OpcoesLeiLerListener implements android.view.View.OnClickListener
{
  // Atributos
  private vade.mecum.juridico.completo.OpcoesLeiDialog dialog;

  // Construtor
  OpcoesLeiLerListener(vade.mecum.juridico.completo.OpcoesLeiDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  // Método executado ao clicar no botão
  @Override
  public final void onClick(android.view.View v)
  {
    dialog.dismiss();

    // Calls deleteLaw with the law name only. The stored position is not passed.
    dialog.mainIndex.deleteLaw(dialog.nomeLei);
  }
}
