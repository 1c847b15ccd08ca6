package us.kp.slitherlink.puzzle.dialog;

// Client defined actions for the Dialog.
// Optionally define behavior for each button, or simply hiding the dialog.

public interface ChoiceDialogCallback {
     /**
      * Return true to hide the dialog, false to keep it. Back key and background taps send "Hide".
      */
     boolean onResult(ChoiceDialog panel, String result);
}
