package vade.mecum.juridico.completo;

import android.content.DialogInterface;

// Listener do botão Salvar Capítulo
final class EditarCapituloListener implements DialogInterface.OnClickListener
{
  private vade.mecum.juridico.completo.mainindex mainindex;
  private final String capitulo;
  private final android.widget.EditText campoNome;
  private final android.widget.EditText campoDescricao;

  EditarCapituloListener(vade.mecum.juridico.completo.mainindex mainindexToBe, String capituloToBe, android.widget.EditText campoNomeToBe,
    android.widget.EditText campoDescricaoToBe)
  {
	mainindex = mainindexToBe;
    capitulo = capituloToBe;
    campoNome = campoNomeToBe;
    campoDescricao = campoDescricaoToBe;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // Fecha o dialog
    dialog.cancel();

    // Salva as alterações. Campos do dialog - nome e descrição do capítulo
    mainindex.preferences = mainindex.getSharedPreferences("PreferenciasEbook", android.content.Context.MODE_PRIVATE);
    mainindex.editor = mainindex.preferences.edit();

    // Keys are suffixed with the chapter, for example nomeCapitulo12. Both values are trimmed, and
    // an empty field stores an empty string rather than removing the key.
    mainindex.editor.putString("nomeCapitulo" + capitulo, campoNome.getText().toString().trim());
    mainindex.editor.putString("numeroDescricaoCapitulo" + capitulo, campoDescricao.getText().toString().trim());

    // Committed synchronously, so the relaunched mainindex reads the new name and description.
    mainindex.editor.commit();

    // Recarrega a mainindex, de modo a retornar à tela principal já com as alterações realizadas
    android.content.Intent intent = new android.content.Intent();

    intent.setClass(mainindex, vade.mecum.juridico.completo.mainindex.class);

    // The old instance is finished and a new one started, returning to the main screen with the
    // edits applied.
    mainindex.finish();
    mainindex.startActivityForResult(intent, 0);

    // Exibe uma notificação (Toast) informativa
    android.widget.Toast.makeText(mainindex, "A lei foi alterada com sucesso.", android.widget.Toast.LENGTH_LONG).show();
  }
}
