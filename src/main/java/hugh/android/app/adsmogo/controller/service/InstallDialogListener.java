/*
 * On a dialog click, hands the stored file to UpdateService.installApk together with the stored
 * service; the dialog and which button was pressed are not used.
 */
package hugh.android.app.adsmogo.controller.service;

import android.content.DialogInterface;

import java.io.File;

final class InstallDialogListener implements DialogInterface.OnClickListener {
    private UpdateService service;
    private File file;
    /**
     * 构造器
     *
     * @param service
     * @param file
     */
    InstallDialogListener(UpdateService service,File file) {
        this.service=service;
        this.file=file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UpdateService.installApk(service, file);
    }

}
