/*
 * Deletes a folder but keeps its laws. It finds the folder's position by a trimmed,
 * case-insensitive name match, flags that position as deleted and overwrites its stored name. Laws
 * whose folder index equals folderIndex are set back to -1. After one commit and a toast, the
 * activity relaunches; with no match only the relaunch happens.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.List;

final class FolderDeleteConfirmListener implements DialogInterface.OnClickListener {
    private mainindex activity;
    private final int folderIndex;
    private final String folderName;

    FolderDeleteConfirmListener(mainindex activity, String folderName, int folderIndex){
        this.activity = activity;
        this.folderName = folderName;
        this.folderIndex = folderIndex;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int id){
        dialog.cancel();
        // Delete folder. Move all laws back to the main list.
        int deletedFolderCount = 0;
        // The counter equals the array index of each name, e.g. a match at index 0 writes
        // "pasta0foiExcluida" and "pasta0".
        final String[] deletedFolderNames = this.activity.folderNames;
        for (String deletedFolderName : deletedFolderNames) {
            if (deletedFolderName.trim().equalsIgnoreCase(this.folderName.trim())) {
                String labelStr = "pasta" + deletedFolderCount;
                String folderDeletedStr = labelStr + "foiExcluida";
                this.activity.editor.putBoolean(folderDeletedStr, true); // Delete the folder.
                String prefsLabel = "labelMalucaoPraQueOusuarioPossaIncluirUmaPastaNovaComOmesmoNomeDeUmaQueFoiExcluida";
                this.activity.editor.putString(labelStr, prefsLabel);
                // Iterate the laws, identify laws that will be moved back to the main list and do it.
                for (Law currentLaw : (List<Law>) this.activity.allLaws) {
                    // Same key form as elsewhere: "rss" ids stay unpadded, others are padded to
                    // three characters.
                    String lawIdStr = currentLaw.getId();
                    if (!lawIdStr.toLowerCase().trim().contains("rss"))
                        lawIdStr = HtmlTextUtils.padToThreeChars(lawIdStr, 3);
                    int idOfFolderContainingLaw = this.activity.preferences.getInt("lei" + lawIdStr +
                                    "pertenceApasta", -1);
                    // A law counts as inside the folder only when its stored index equals
                    // folderIndex; -1, the default for no key, returns it to the main list.
                    if (this.folderIndex == idOfFolderContainingLaw)
                        this.activity.editor.putInt("lei" + lawIdStr +
                                "pertenceApasta", -1);
                }
                // One synchronous commit covers the folder flag, the label and every moved law
                // before the toast and reload.
                this.activity.editor.commit();
                Toast.makeText(this.activity,
                        "A pasta foi exclu\u00edda com sucesso e as leis foram retornadas para a lista de leis.",
                        Toast.LENGTH_LONG).show();
                // Only the first matching folder name is processed.
                break;
            }
            deletedFolderCount++;
        }
        // The activity is finished and a fresh mainindex started, so the screen is rebuilt from
        // the updated preferences.
        Intent reload = new Intent();
        reload.setClass(this.activity, mainindex.class);
        this.activity.finish();
        this.activity.startActivityForResult(reload, 0);
    }
}
