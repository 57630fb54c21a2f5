package app.route;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog fragment that records the last button clicked and turns a dismissal into a positive or
 * negative result.
 */
public final class OptionDialogFragment extends b3.h_2 {

    public int whichButton;
    public boolean dismissed;

    @Override // b3.h_2
    public final Dialog c0(Bundle bundle) {
        View view = null;
        v2.h0_2 activity = j();
        // -2 is DialogInterface.BUTTON_NEGATIVE, so closing without a click counts as negative.
        this.whichButton = -2;
        f6.b_2 materialAlertDialogBuilder = new f6.b_2(U());
        CharSequence title = e0().Y;
        q.f_2 params = materialAlertDialogBuilder.a;
        params.d = title;
        params.c = e0().a0;
        CharSequence positiveText = e0().b0;
        materialAlertDialogBuilder.f(positiveText, this);
        materialAlertDialogBuilder.e(e0().c0, this);
        if(activity != null && E0 != 0) {
            LayoutInflater layoutInflater = W;
            if(layoutInflater == null) {
                layoutInflater = S();
            }
            view = layoutInflater.inflate(E0, null);
        }
        // A custom view replaces the plain message; only one of them is set.
        if(view != null) {
            f0(view);
            params.q = view;
        }
        else {
            params.f = e0().Z;
        }
        h0(materialAlertDialogBuilder);
        return materialAlertDialogBuilder.a();
    }

    @Override
    public final void g0(boolean z) {
        // After a dismissal, only a last click on -1 (BUTTON_POSITIVE) reports true. The flag is
        // cleared, so a later call passes z through.
        if(dismissed) {
            dismissed = false;
            super.g0(whichButton == -1);
        }
        else {
            super.g0(z);
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        whichButton = i;
    }

    @Override // b3.h_2, android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dismissed = true;
        super.onDismiss(dialogInterface);
    }
}
