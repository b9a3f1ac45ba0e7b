/*
 * Provides an indeterminate spinner dialog for the androidx DialogFragment. Its static
 * progressDialog builder is shared with a_2, so both fragment kinds show the same dialog.
 */
package a.a.a.i.c;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

public class b extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return progressDialog(requireContext());
    }

    /**
     * Package-private; the dialog's only content is the ProgressBar, and no title or buttons are
     * set here.
     */
    static Dialog progressDialog(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(progressBar);
        return dialog;
    }
}
