/*
 * Handles the two buttons of the photo-source dialog shown by SecondActivity, the owner. The
 * dialog field is a Kotlin Ref.ObjectRef whose element is read only at click time, so the
 * AlertDialog can be stored in it after this listener is built. Action 0 starts the camera,
 * writing to the settings' temp file. Action 1 opens the gallery picker. Each uses a request code
 * from SecondActivity so the activity's result handling can tell the two apart.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import app.ui.AppConstant;
import app.ui.ErrorReporter;
import android.support.v7.app.AlertDialog;
import kotlin.jvm.internal.Ref;

import com.ixritro.photoeditor.tajmahalphotoblender.R;
import com.ixritro.photoeditor.tajmahalphotoblender.SecondActivity;

public final class PhotoPickerClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object dialog;

    public PhotoPickerClickListener(int action, Object owner, Object dialog) {
        this.action = action;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                try {
                    // The temp file is exposed through a FileProvider URI whose authority comes
                    // from a string resource, so the camera app can write to it.
                    Uri fileuri = FileProvider.getUriForFile((SecondActivity) this.owner, ((SecondActivity) this.owner).getString(R.string.fileprovider_authorities),
                            AppConstant.settings.getTempFile());
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // With EXTRA_OUTPUT set, the camera writes the full image to that URI instead
                    // of returning it in the result.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileuri);
                    ((SecondActivity) this.owner).startActivityForResult(intent, SecondActivity.getCaptureImageRequestCode((SecondActivity) this.owner));
                    ((AlertDialog) ((Ref.ObjectRef) this.dialog).element).dismiss();
                } catch (Exception e) {
                    new ErrorReporter().execute("SecondActivity - photo_select_dialog-Camera click", e.getLocalizedMessage());
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    // The picker is limited to images of any MIME subtype.
                    intent.setType("image/*");
                    ((SecondActivity) this.owner).startActivityForResult(intent, SecondActivity.getPickImageRequestCode((SecondActivity) this.owner));
                    ((AlertDialog) ((Ref.ObjectRef) this.dialog).element).dismiss();
                } catch (Exception e) {
                    new ErrorReporter().execute("SecondActivity - photo_select_dialog-Gallery click", e.getLocalizedMessage());
                }
                break;
            default:
                // Any other action code throws a NullPointerException.
                throw null;
        }
    }


}
