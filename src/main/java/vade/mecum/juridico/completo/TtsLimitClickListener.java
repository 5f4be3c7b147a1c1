/*
 * Starts text-to-speech, limiting its use in the free version. In the free version it stores the
 * current time, compares the stored usage count with ttsUsageLimit, and either starts speech or,
 * once the limit is reached, stops further speech and shows a non-cancelable dialog offering the
 * paid version. In any other version it starts speech directly.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

final class TtsLimitClickListener implements View.OnClickListener {

    maincontent activity;


    TtsLimitClickListener(maincontent mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(View v) {

        if (activity.isFreeVersion()) {

            // The current time is stored in milliseconds and committed on every free-version
            // click, before the usage check.
            Date agora = new Date();
            activity.editor.putLong("milisecondsUltimoInterstitialMostrado", agora.getTime());
            activity.editor.commit();

            // A missing count reads as 0. The count is only read here; this method never
            // increments it.
            int quantidadeTtsJaUtilizados = activity.preferences.getInt(activity.ttsUsageKey, 0);

            // The limit is reached when the count is equal to or greater than it. For example,
            // with a limit of 5, a count of 5 shows the dialog while a count of 4 starts speech.
            if (quantidadeTtsJaUtilizados >= activity.ttsUsageLimit) {

                // Recording this flag as false before the dialog appears means speech is marked as
                // stopped whichever button the user picks.
                activity.editor.putBoolean("deveContinuarTextToSpeech", false);
                activity.editor.commit();

                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

                TextView tv = new TextView(activity);
                tv.setText("Adquira a vers\u00e3o PRO");
                tv.setBackgroundColor(Color.DKGRAY);
                tv.setPadding(10, 10, 10, 10);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(20f);

                dialog.setCustomTitle(tv);
                // The dialog cannot be dismissed by back or an outside tap, so one of the two
                // buttons must close it. The activity's proVersionInfo is appended after the fixed
                // message.
                dialog.setMessage("Voc\u00ea atingiu o limite de uso da funcionalidade de 'Leitura em voz Alta' na vers\u00e3o FREE. " +
                        "Para continuar utilizando esta funcionalidade, adquira a vers\u00e3o PRO.\n\n" +
                        activity.proVersionInfo)
                        .setPositiveButton("Vers\u00e3o PRO", new TtsLimitProListener(this))
                        .setNegativeButton("Agora N\u00e3o", new TtsLimitCancelListener(this)).setCancelable(false);

                dialog.create().show();
            } else {
                activity.startTextToSpeech();
            }
        } else {
            activity.startTextToSpeech();
        }
    }
}
