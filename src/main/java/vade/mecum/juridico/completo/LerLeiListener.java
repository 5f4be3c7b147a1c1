/*
 * Opens maincontent for one law, identified by the integer data. It first copies the current
 * notification-bar and title-bar flags into the ...EraNoMainIndex keys. Then it starts maincontent
 * with a bundle holding empty title and desc and the law number as text.
 */
package vade.mecum.juridico.completo;

// Listener que abre a lei na maincontent
final class LerLeiListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.mainindex mainindex;
  private final int data;

  LerLeiListener(vade.mecum.juridico.completo.mainindex mainindexToBe, int dataToBe)
  {
	mainindex = mainindexToBe;
    data = dataToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    // Abre a maincontent direto
    mainindex.preferences = mainindex.getSharedPreferences("PreferenciasEbook", android.content.Context.MODE_PRIVATE);
    mainindex.editor = mainindex.preferences.edit();

    // Guarda o estado da barra de notificações
    boolean exibirBarraDeNotificacoesEraNoMainIndex = mainindex.preferences.getBoolean("exibirBarraDeNotificacoes", true);
    // Unset flags are copied as true, so the snapshot always holds an explicit value.
    mainindex.editor.putBoolean("exibirBarraDeNotificacoesEraNoMainIndex", exibirBarraDeNotificacoesEraNoMainIndex);

    // Guarda o estado da barra de título
    boolean exibirBarraDeTituloEraNoMainIndex = mainindex.preferences.getBoolean("exibirBarraDeTitulo", true);
    mainindex.editor.putBoolean("exibirBarraDeTituloEraNoMainIndex", exibirBarraDeTituloEraNoMainIndex);

    // The snapshot is committed synchronously before maincontent starts, so it is already stored
    // when the new screen runs.
    mainindex.editor.commit();

    android.content.Intent intent = new android.content.Intent();

    intent.setClass(mainindex, vade.mecum.juridico.completo.maincontent.class);

    android.os.Bundle bundle = new android.os.Bundle();
    bundle.putString("title", "");
    bundle.putString("desc", "");

    // The number travels as a string under "date"; for data 7 the extra is "7".
    bundle.putString("date", java.lang.Integer.valueOf(data).toString());

    intent.putExtras(bundle);

    // Unlike the bar listeners, mainindex is not finished here, so it stays underneath the opened
    // law.
    mainindex.startActivityForResult(intent, 0);
  }
}
