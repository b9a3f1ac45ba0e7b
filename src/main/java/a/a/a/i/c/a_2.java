/*
 * Shows the same indeterminate progress dialog as b, built by b.progressDialog, using the
 * framework DialogFragment with its activity as context.
 */
package a.a.a.i.c;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class a_2 extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return b.progressDialog(getActivity());
    }
}
