/*
 * Options dialog shown for one law in the index list. It holds the law's name and list position
 * for the listeners attached to its buttons. onCreate wires two fixed buttons and a third whose
 * label and action depend on whether the law is shown from the plain list or from an RSS feed or
 * folder view. nomeLei and posicao are plain package fields, so one instance can be reused for
 * different laws.
 */
package vade.mecum.juridico.completo;

// Dialog de opções do ítem que fica disponível com segurar na lei
final class OpcoesLeiDialog extends android.app.AlertDialog
{
  vade.mecum.juridico.completo.mainindex mainIndex;
  /**
   * Read by the button listeners at click time, so the value assigned last before a click is the
   * one acted on.
   */
  String nomeLei;
  int posicao;

  public OpcoesLeiDialog(vade.mecum.juridico.completo.mainindex mainIndexToBe, android.content.Context ctx, String nomeLeiToBe,
		  int posicaoToBe)
  {
    super(ctx);
    mainIndex = mainIndexToBe;

    nomeLei = nomeLeiToBe;
    posicao = posicaoToBe;

    setTitle("O que você deseja fazer?");
    // The layout is set here, before creation, so the findViewById calls in onCreate resolve
    // against it.
    setView(getLayoutInflater().inflate(R.layout.opcoes_lei_dialog, null));
  }

  @Override
  protected void onCreate(android.os.Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    ((android.widget.Button) findViewById(R.id.OpcoesLeiAbrirButton)).setOnClickListener(new vade.mecum.juridico.completo.
      OpcoesLeiAlterarListener(this));

    ((android.widget.Button) findViewById(R.id.OpcoesLeiLerButton)).setOnClickListener(new vade.mecum.juridico.completo.
      OpcoesLeiExcluirListener(this));

    // "Mover esta Lei para uma Pasta" / "Mover esta Lei de volta para a Lista de Leis"
    int rss_que_deve_ser_usado = mainIndex.preferences.getInt("rss_que_deve_ser_usado", 0);
    // Both values default to the plain list (feed 0, no folder) when their keys are unset.
    boolean estouMostrandoUmaPasta = mainIndex.preferences.getBoolean("estouMostrandoUmaPasta", false);
    android.widget.Button OpcoesLeiMoverPastaButton = (android.widget.Button)
      findViewById(R.id.OpcoesLeiMoverPastaButton);
    // A nonzero feed choice or an open folder means the law is outside the main list, so the
    // button offers to move it back. Only the plain list offers moving the law into a folder.
    if ((rss_que_deve_ser_usado != 0) || (estouMostrandoUmaPasta))
    {
      OpcoesLeiMoverPastaButton.setText("Mover esta Lei de volta para a Lista de Leis");

      OpcoesLeiMoverPastaButton.setOnClickListener(new vade.mecum.juridico.completo.
        OpcoesLeiVoltarListaListener(this));
    }
    else
    {
      OpcoesLeiMoverPastaButton.setText("Mover esta Lei para uma Pasta");

      OpcoesLeiMoverPastaButton.setOnClickListener(new vade.mecum.juridico.completo.
        OpcoesLeiMoverPastaListener(this));
    }
  }
}
