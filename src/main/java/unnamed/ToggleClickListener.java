/*
 * Drives the two tool panels of SecondActivity through shared flags in AppConstant.settings, with
 * each flag set together with its panel's visibility. Actions 1 and 2 toggle one panel and always
 * hide the other, so after either click at most one panel is open. Actions 0 and 3 hide both
 * panels, then show the photo dialog or save the photo. The toggles decide by reading the flags,
 * not the views.
 */
package unnamed;

import android.view.View;

import app.ui.AppConstant;

import com.ixritro.photoeditor.tajmahalphotoblender.SecondActivity;

public final class ToggleClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public ToggleClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Each branch updates a flag and its view together; if one changed without the other, the
        // next toggle would read stale state and show or hide the wrong panel.
        switch (this.action) {
            case 0:
                // Both panels are closed before showPhotoDialog runs, so it always starts with no
                // panel open.
                AppConstant.settings.setFirstPanelShown(false);
                (SecondActivity.getFirstPanel((SecondActivity) this.owner)).setVisibility(View.GONE);

                AppConstant.settings.setSecondPanelShown(false);
                (SecondActivity.getSecondPanel((SecondActivity) this.owner)).setVisibility(View.GONE);

                ((SecondActivity) this.owner).showPhotoDialog();
                break;
            case 1:
                // toggle the first panel and always hide the second one
                if (AppConstant.settings.isFirstPanelShown()) {
                    AppConstant.settings.setFirstPanelShown(false);
                    (SecondActivity.getFirstPanel((SecondActivity) this.owner)).setVisibility(View.GONE);
                } else {
                    AppConstant.settings.setFirstPanelShown(true);
                    (SecondActivity.getFirstPanel((SecondActivity) this.owner)).setVisibility(View.VISIBLE);
                }

                AppConstant.settings.setSecondPanelShown(false);
                (SecondActivity.getSecondPanel((SecondActivity) this.owner)).setVisibility(View.GONE);
                break;
            case 2:
                // toggle the second panel and always hide the first one
                if (AppConstant.settings.isSecondPanelShown()) {
                    AppConstant.settings.setSecondPanelShown(false);
                    (SecondActivity.getSecondPanel((SecondActivity) this.owner)).setVisibility(View.GONE);
                } else {
                    AppConstant.settings.setSecondPanelShown(true);
                    (SecondActivity.getSecondPanel((SecondActivity) this.owner)).setVisibility(View.VISIBLE);
                }

                AppConstant.settings.setFirstPanelShown(false);
                (SecondActivity.getFirstPanel((SecondActivity) this.owner)).setVisibility(View.GONE);
                break;
            case 3:
                // Mirrors action 0, but closes the second panel first and then runs
                // savePhoto.
                AppConstant.settings.setSecondPanelShown(false);
                (SecondActivity.getSecondPanel((SecondActivity) this.owner)).setVisibility(View.GONE);
                AppConstant.settings.setFirstPanelShown(false);
                (SecondActivity.getFirstPanel((SecondActivity) this.owner)).setVisibility(View.GONE);
                ((SecondActivity) this.owner).savePhoto();
                break;
            default:
                // Any other action code throws a NullPointerException.
                throw null;
        }

    }


}
