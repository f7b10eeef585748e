/*
 * Builds and shows AlertDialogs in the device-default light dialog theme. The two static helpers
 * take message and button texts from the caller. showConfirm and showCustomConfirm read their
 * texts from the texts field, so DialogHelperMembersInjector must set it before they are called.
 * Caller actions arrive as Runnables run from button or cancel listeners. The instance dialogs tag
 * their decor view with ResourceIds.dialogTag once shown.
 */
package com.zalviria.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

public final class DialogHelper {

    /**
     * Set by DialogHelperMembersInjector; the instance methods use it without a null check.
     */
    ResourceConfig texts;

    /**
     * onOk runs both on the button tap and on cancel (back or touch outside), so the caller
     * continues however the alert is dismissed. A null onOk just closes the dialog.
     */
    public static void showAlert(Context context, String message, String okText, final Runnable onOk) {

        if (okText == null) {
            okText = "Ok";
        }

        // ContextThemeWrapper applies the dialog theme on top of the caller's context whatever
        // that context's own theme is. The title is empty.
        new AlertDialog.Builder(
                new ContextThemeWrapper(
                        context,
                        android.R.style.Theme_DeviceDefault_Light_Dialog))
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(okText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int when) {
                                if (onOk != null) {
                                    onOk.run();
                                }
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (onOk != null) {
                            onOk.run();
                        }
                    }
                })
                .create()
                .show();
    }


    /**
     * Unlike showAlert, there is no cancel listener. Only the positive button runs onOk; the
     * cancel button, back and outside taps just close the dialog. Null button texts become "Ok"
     * and "Cancel".
     */
    public static void showDialogWithCancel(Context context, String message, String okText, String cancelText, final Runnable onOk) {

        if (okText == null) {
            okText = "Ok";
        }

        if (cancelText == null) {
            cancelText = "Cancel";
        }

        new AlertDialog.Builder(
                new ContextThemeWrapper(
                        context,
                        android.R.style.Theme_DeviceDefault_Light_Dialog))
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(okText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int when) {
                                if (onOk != null) {
                                    onOk.run();
                                }
                            }
                        })
                .setNegativeButton(cancelText,
                        (dialog, which) -> { }
                )
                .create()
                .show();
    }

    /**
     * Passes a null onCancel, so only a confirm runs a callback.
     */
    public final void showConfirm(Context context,
                                  final Runnable onConfirm) {

        showConfirm(context, onConfirm, null);
    }

    /**
     * onConfirm is run without a null check when the positive button is tapped, so it must be
     * non-null. onCancel is optional and runs from both the negative button and a cancel by back
     * or outside tap.
     */
    public final void showConfirm(Context context,
                                  final Runnable onConfirm,
                                  final Runnable onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(
                new ContextThemeWrapper(
                        context,
                        android.R.style.Theme_DeviceDefault_Light_Dialog))
                .setTitle("Confirm")
                .setMessage(this.texts.getCancelMessage())
                .setPositiveButton(this.texts.getCancelOkText(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int when) {

                                onConfirm.run();
                            }
                        })
                .setNegativeButton(this.texts.getCancelCloseText(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int when) {
                                if (onCancel != null) {
                                    onCancel.run();
                                }
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (onCancel != null) {
                            onCancel.run();
                        }
                    }
                })
                .create();

        // The tag is set in onShow, after show() has put the dialog's window on screen, rather
        // than on the builder.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getWindow().getDecorView().setTag(ResourceIds.dialogTag);
            }
        });

        dialog.show();
    }

    /**
     * Texts come from the connect-lost getters of texts. Both callbacks are optional. With no
     * cancel listener, dismissing by back or an outside tap runs neither of them.
     */
    public final void showCustomConfirm(Context context,
                                        final Runnable onConfirm,
                                        final Runnable onCancel) {

        AlertDialog dialog = new AlertDialog.Builder(
                new ContextThemeWrapper(
                        context,
                        android.R.style.Theme_DeviceDefault_Light_Dialog))
                .setTitle(this.texts.getConnectLostTitle())
                .setMessage(this.texts.getConnectLostMessage())
                .setPositiveButton(this.texts.getConnectLostRetry(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int when) {
                                if (onConfirm != null) {
                                    onConfirm.run();
                                }
                            }
                        })
                .setNegativeButton(this.texts.getConnectLostQuit(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int when) {
                                if (onCancel != null) {
                                    onCancel.run();
                                }
                            }
                        })
                .create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getWindow().getDecorView().setTag(ResourceIds.dialogTag);
            }
        });

        dialog.show();
    }
}
