/*
 * showSaveFilePermission fills the title and message fields and shows the dialog; onCreateDialog
 * reads them into an AlertDialog with Allow and Cancel. Allow calls the callback with true and
 * then dismisses; Cancel only closes, and the callback is not told.
 */
package com.welravio.ymapp.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A message with a confirm and a cancel button. Confirm hands on to the callback and closes;
 * cancel only closes.
 */
public class TwoButtonDialog extends DialogFragment {

    public interface DialogCallback {
        /**
         * Called only with true in this dialog.
         */
        void onConfirm(boolean confirmed);
    }

    private DialogCallback callback;
    private String title;
    private String message;

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /** Explains why the camera, microphone and storage permissions are asked for. */
    public void showSaveFilePermission(FragmentManager manager, String tag) {
        title = "Permissions needed";
        message = "The camera needs camera access to take photos and videos, the microphone to record "
                + "sound with videos, and storage to save your captures to Pictures.";
        // The fields must be set before show, because onCreateDialog reads them when the dialog is
        // built.
        show(manager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A missing callback is allowed; Allow then just closes.
                        if (callback != null) {
                            callback.onConfirm(true);
                        }
                        dismiss();
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
