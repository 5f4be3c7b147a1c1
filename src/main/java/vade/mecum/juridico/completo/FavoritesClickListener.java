/*
 * Click handler that calls toggleFavoritesMode on the mainindex it was built with on each click,
 * so the mode's state lives in the activity.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class FavoritesClickListener implements View.OnClickListener{
    private mainindex activity;
    FavoritesClickListener(mainindex activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Delegates every click to toggleFavoritesMode on the activity.
        this.activity.toggleFavoritesMode();
    }
}
