/*
 * Toggles the current law's favorite state after asking the user. It reads the stored favorite
 * flag and shows a non-cancelable yes/no dialog that offers removal or addition to match that
 * flag. The chosen confirm listener receives the same index used to build the key, so it writes
 * back exactly the flag read here.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

final class FavoriteClickListener implements View.OnClickListener {

    /**
     * Read by the confirm listeners to reach the activity's editor and favorite button.
     */
    maincontent activity;


    FavoriteClickListener(maincontent mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(View v) {

        // Refreshed here so the confirm listeners commit through an editor taken from these same
        // preferences.
        activity.preferences = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
        activity.editor = activity.preferences.edit();

        // A value of 0 selects the key favorito plus currentLaw. Any other value is used directly
        // as the suffix; for example, 3 gives favorito3.
        int rss_que_deve_ser_usado = activity.preferences.getInt("rss_que_deve_ser_usado", 0);
        boolean jaFavoritadoAntes = false;

        if (rss_que_deve_ser_usado == 0) {
            jaFavoritadoAntes = activity.preferences.getBoolean("favorito" + maincontent.currentLaw, false);
        } else {
            jaFavoritadoAntes = activity.preferences.getBoolean("favorito" + rss_que_deve_ser_usado, false);
        }

        // A law that is already a favorite is offered removal; any other law is offered addition.
        // A missing flag reads as false, so it counts as not a favorite.
        if (jaFavoritadoAntes) {

            final int rss = rss_que_deve_ser_usado;

            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            alert.setMessage("Retirar esta lei dos favoritos?").setCancelable(false)

                    .setPositiveButton("Sim", new RemoveFavoriteConfirmListener(this, rss))

                    .setNegativeButton("N\u00e3o", new CancelRemoveFavoriteListener(this));

            alert.create().show();

        } else {

            final int rss = rss_que_deve_ser_usado;

            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            alert.setMessage("Adicionar esta lei aos favoritos?").setCancelable(false)
                    .setPositiveButton("Sim", new AddFavoriteConfirmListener(this, rss))

                    .setNegativeButton("N\u00e3o", new CancelAddFavoriteListener(this));

            alert.create().show();
        }
    }
}
