/*
 * Wraps a cancelable dialog with a transparent background and OK and cancel views, forwarding taps
 * to the ExitConfirmClick listener given to the constructor; callers build it, then call
 * show_dialog. Dismissing it with the back key calls neither callback.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_utility;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import tortedor.mousecursortouchpad.visiblemosue.R;

public class sarva_ConfirmRestoreDialog {

    View txt_ok;
    Context context;
    ExitConfirmClick exitConfirmClick;
    Dialog dialog;
    View txt_cancel;

    /**
     * The layout must contain txt_cancel and txt_ok, or findViewById returns null and setting
     * their listeners throws.
     */
    public sarva_ConfirmRestoreDialog(final Context context, final ExitConfirmClick exitConfirmClickListener) {
        this.context = context;
        exitConfirmClick = exitConfirmClickListener;
        dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.sarva_layout_restore);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        txt_cancel = dialog.findViewById(R.id.txt_cancel);
        txt_ok = dialog.findViewById(R.id.txt_ok);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses before notifying, while OK notifies before dismissing, so the
                // OK handler runs while the dialog is still showing.
                dialog.dismiss();
                exitConfirmClickListener.onCancelClick();
            }
        });
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitConfirmClickListener.onOkClick();
                dialog.dismiss();
            }
        });
    }

    public interface ExitConfirmClick {
        void onOkClick();

        void onCancelClick();
    }

    public void show_dialog() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
