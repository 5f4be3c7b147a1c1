package vade.mecum.juridico.completo;

import android.content.DialogInterface;

// Listener do botão Excluir Lei
final class ExcluirLeiListener implements DialogInterface.OnClickListener
{
  private vade.mecum.juridico.completo.mainindex mainindex;
  private final String capitulo;

  ExcluirLeiListener(vade.mecum.juridico.completo.mainindex mainindexToBe, String capituloToBe)
  {
	mainindex = mainindexToBe;
    capitulo = capituloToBe;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    dialog.cancel();

    mainindex.preferences = mainindex.getSharedPreferences("PreferenciasEbook", android.content.Context.MODE_PRIVATE);
    mainindex.editor = mainindex.preferences.edit();

    // Capítulos de RSS são usados como estão; os demais são formatados com 3 caracteres
    String cap;

    // Only an all-lowercase "rss" or an all-uppercase "RSS" keeps the id as is. Mixed case such as
    // "Rss" goes through padToThreeChars.
    if ((capitulo.contains("rss")) || (capitulo.contains("RSS")))
    {
      cap = capitulo;
    }
    else
    {
      // The key must use the same formatted chapter form that other readers of the excluded flag
      // build.
      cap = vade.mecum.juridico.completo.HtmlTextUtils.padToThreeChars(capitulo, 3);
    }

    // The law is only flagged as excluded in prefs. trim drops any spaces around cap before the
    // key is built.
    mainindex.editor.putBoolean("capitulo" + cap.trim() + "excluido", true);

    mainindex.editor.commit();

    // Recarrega a mainindex, de modo a retornar à tela principal já com a lei excluída
    android.content.Intent intent = new android.content.Intent();

    intent.setClass(mainindex, vade.mecum.juridico.completo.mainindex.class);

    // The relaunched mainindex rebuilds its list and so leaves out the flagged law.
    mainindex.finish();
    mainindex.startActivityForResult(intent, 0);

    // Exibe uma notificação (Toast) informativa
    android.widget.Toast.makeText(mainindex, "A lei foi excluída com sucesso.", android.widget.Toast.LENGTH_LONG).show();
  }
}
