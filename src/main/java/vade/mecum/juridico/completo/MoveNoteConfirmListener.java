package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * Arms move mode by storing movingNoteId and setting movingNote.
 */
final class MoveNoteConfirmListener implements DialogInterface.OnClickListener {

    private MoveNoteClickListener moveDialog;

    MoveNoteConfirmListener(MoveNoteClickListener dialog) {
        moveDialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        moveDialog.annotationDialog.activity.movingNoteId = moveDialog.annotationDialog.annotationKey;
        moveDialog.annotationDialog.activity.movingNote = true;
        // Records whether word-by-word marking was active so it can be resumed after the move.
        // Word marking is paused only in that case.
        boolean estouMarcando = moveDialog.annotationDialog.activity.preferences.getBoolean("estouMarcandoPalavraPorPalavra", false);
        moveDialog.annotationDialog.activity.editor = moveDialog.annotationDialog.activity.preferences.edit();
        if (estouMarcando) {
            moveDialog.annotationDialog.activity.disableWordMarking();
            moveDialog.annotationDialog.activity.editor.putBoolean("devoVoltarAmarcarPalavraDepoisDeInserirAnotacao", true);
        } else {
            moveDialog.annotationDialog.activity.editor.putBoolean("devoVoltarAmarcarPalavraDepoisDeInserirAnotacao", false);
        }
        moveDialog.annotationDialog.activity.editor.commit();
        dialog.cancel();
    }
}
