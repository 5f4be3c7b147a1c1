/*
 * Handles the "Sim" button of the remove-favorite dialog. It sets the law's favorite flag to
 * false, commits it, and switches the favorite button to its empty icon.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class RemoveFavoriteConfirmListener implements DialogInterface.OnClickListener {

    private FavoriteClickListener favoriteListener;

    /**
     * This is the rss_que_deve_ser_usado value captured by FavoriteClickListener. With 0, the key
     * uses maincontent.currentLaw instead.
     */
    private final int favoriteIndex;


    RemoveFavoriteConfirmListener(FavoriteClickListener listener, int favoriteIndex) {
        this.favoriteListener = listener;
        this.favoriteIndex = favoriteIndex;
    }


    @Override
    public final void onClick(DialogInterface dialog, int id) {

        // The key must match the one that was read, so the right flag is cleared. For example, 0
        // with currentLaw 12 clears favorito12, and 4 clears favorito4.
        if (favoriteIndex == 0) {
            favoriteListener.activity.editor.putBoolean("favorito" + maincontent.currentLaw, false);
            favoriteListener.activity.editor.commit();

            favoriteListener.activity.favoriteButton.setImageResource(R.drawable.favorito_nao);
        } else {
            favoriteListener.activity.editor.putBoolean("favorito" + favoriteIndex, false);
            favoriteListener.activity.editor.commit();

            favoriteListener.activity.favoriteButton.setImageResource(R.drawable.favorito_nao);
        }
    }
}
