/*
 * Handles the search button. The typed title becomes the title filter, and when it could be a
 * license key it is checked first. A correct key shows a non-cancelable congratulation alert. In
 * every case the search text is cleared and the list refreshed with that title.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class UnlockClickListener implements View.OnClickListener {
    private mainindex activity;
    UnlockClickListener(mainindex activity){ this.activity = activity; }

    @Override
    public final void onClick(final View v) {
        this.activity.hideKeyboard();
        // The raw text, untrimmed, becomes the filter used by refreshLawList below.
        this.activity.searchTitle = this.activity.searchTitleEdit.getText().toString();
        // Verifica se isso pode ser uma chave.
        if((this.activity.searchTitle.trim().length() == 10) &&
                (this.activity.preferences.getString("kwmcgsopeuglsbcdkvgfnd4559oiodfcccc",
                                "").trim().equalsIgnoreCase(""))){
            // Informamos o usuário da existência da chave promocional.
            boolean isKeyCorrect = false;
            // AppUtils.checkLicenseKey gets the trimmed text; what it stores on success is decided
            // there.
            if(AppUtils.checkLicenseKey(this.activity,
                     this.activity.searchTitle.trim()))
                isKeyCorrect = true;
            if(isKeyCorrect){
                // The custom title is a centred white-on-dark-grey TextView, 20 size, with padding
                // of 10 on each side.
                AlertDialog.Builder customAlertDlg = new AlertDialog.Builder(this.activity);
                TextView customTitle = new TextView(this.activity);
                customTitle.setText("PARAB\u00c9NS");
                customTitle.setBackgroundColor(Color.DKGRAY);
                int linearLayoutViewPadding = 10;
                customTitle.setPadding(linearLayoutViewPadding,
                        linearLayoutViewPadding, linearLayoutViewPadding, linearLayoutViewPadding);
                customTitle.setGravity (Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                int color = Color.WHITE;
                customTitle.setTextColor(color);
                customTitle.setTextSize(20);
                customAlertDlg.setCustomTitle(customTitle);
                customAlertDlg.setMessage(
                        "Voc\u00ea informou a palavra m\u00e1gica e a partir de agora a sua app \u00e9 uma app PRO.");
                // Not cancelable, so only the OK button, which just cancels the alert, closes it.
                customAlertDlg.setCancelable(false).setPositiveButton("OK",
                        new CancelUnlockDialogListener(this));
                customAlertDlg.show();
            }
        }
        // This runs whether or not a key was tried, so a rejected key still acts as a title
        // filter.
        this.activity.searchText = "";
        this.activity.refreshLawList(false);
    }
}
