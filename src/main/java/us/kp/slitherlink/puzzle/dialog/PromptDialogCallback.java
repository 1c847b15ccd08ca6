package us.kp.slitherlink.puzzle.dialog;

// Client defined actions for the Dialog.
// Optionally define behavior for each result, or simply hiding the dialog.
//
public interface PromptDialogCallback {
   /**
    * Return true to hide the dialog, false to keep it shown.
    */
   boolean onResult(PromptDialog panel, String result);
}
