/*
 * Deletes a folder and the laws filed in it. The trimmed folder name is looked up
 * case-insensitively in the activity's folderNames, and the first match's position keys its
 * preferences. Then every law whose stored folder equals folderIndex is marked deleted. Changes
 * are committed once, a toast confirms, and the activity relaunches whether or not a match was
 * found.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.List;

final class FolderContentsDeleteListener implements DialogInterface.OnClickListener {
    private mainindex activity;
    private final int folderIndex;
    private final String folderName;

    FolderContentsDeleteListener(mainindex activity, String folderName, int folderIndex){
        this.activity = activity;
        this.folderIndex = folderIndex;
        this.folderName = folderName;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int id) {
        dialog.cancel();
        // Delete folder and all laws inside it.
        int deletedFolderCount = 0;
        // The loop counter tracks the array position, so the first entry gives keys "pasta0…", the
        // third "pasta2…".
        final String[] deletedFolderNames = this.activity.folderNames;
        for (String deletedFolderName : deletedFolderNames) {
            if (deletedFolderName.trim().equalsIgnoreCase(this.folderName.trim())) {
                // Example: a match at position 2 writes "pasta2foiExcluida" = true and overwrites
                // "pasta2" with the fixed label string.
                final String labelStr = "pasta" + deletedFolderCount;
                String folderDeletedStr = labelStr + "foiExcluida";
                this.activity.editor.putBoolean(folderDeletedStr, true); // Delete the folder.
                String prefsLabel = "labelMalucaoPraQueOusuarioPossaIncluirUmaPastaNovaComOmesmoNomeDeUmaQueFoiExcluida";
                this.activity.editor.putString(labelStr, prefsLabel);
                // Iterate the laws and implement the logic that will delete the laws.
                for (Law currentLaw : (List<Law>) this.activity.allLaws) {
                    // Ids containing "rss" in any case keep their raw form; all others go through
                    // padToThreeChars with width 3 before building keys.
                    String lawIdStr = currentLaw.getId();
                    if (!lawIdStr.toLowerCase().trim().contains("rss"))
                        lawIdStr = HtmlTextUtils.padToThreeChars(lawIdStr, 3);
                    // A missing membership key reads as -1, which can never equal a valid folder
                    // index, so unfiled laws are skipped.
                    int idOfFolderContainingLaw = this.activity.preferences.getInt("lei" + lawIdStr +
                            "pertenceApasta", -1);
                    // Only the deleted flag is set; the law's "pertenceApasta" entry keeps the old
                    // folder index.
                    if (this.folderIndex == idOfFolderContainingLaw) {
                        // The same key as ExcluirLeiListener's: an id with "rss" as it is, others
                        // padded.
                        this.activity.editor.putBoolean("capitulo" +
                                lawIdStr + "excluido",
                                true);
                    }
                }
                // commit writes synchronously, so the values are stored before the activity is
                // finished and restarted below.
                this.activity.editor.commit();
                Toast.makeText(this.activity,
                        "A pasta e todas as leis que estavam dentro dela foram exclu\u00eddas com sucesso.",
                        Toast.LENGTH_LONG).show();
                // Stops at the first matching name; later duplicates with the same name are left
                // as they are.
                break;
            }
            deletedFolderCount++;
        }
        // Finishing and starting a new mainindex replaces the current screen, so it is recreated
        // with the committed preferences.
        Intent reload = new Intent();
        reload.setClass(this.activity, mainindex.class);
        this.activity.finish();
        this.activity.startActivityForResult(reload, 0);
    }
}
