/*
 * Applies a browser choice made in the picker dialog. It saves the chosen browser under
 * DEFAULTBROWSURL and shows its name and icon on the settings screen, then closes the dialog. The
 * settings screen is reached through the adapter's listener, which must be SettingsActivity's
 * BrowserChosenListener, via its loader and rowClick chain.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

import com.bumptech.glide.Glide;
import com.welvovel.newghds1_app.Activities.SettingsActivity;

import app.utils.Preferences;

public class DefaultBrowserClickListener implements View.OnClickListener {
    public final DefaultBrowserAdapter adapter;
    public final int position;
   public DefaultBrowserClickListener(DefaultBrowserAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DefaultBrowserAdapter.OnBrowserClickListener listener=adapter.listener;
        if(listener!=null)
        {
            // The row position indexes the activity's browsers list, not the adapter's, so both
            // lists need the same order for the saved entry to match the tapped row.
            int index = position;
            SettingsActivity.DefaultBrowserRowClick.BrowserDialogLoader.BrowserChosenListener chosenListener =
                    (SettingsActivity.DefaultBrowserRowClick.BrowserDialogLoader.BrowserChosenListener) listener;
            SettingsActivity activity = chosenListener.loader.rowClick.outerActivity;
            // The whole browser model is stored, not just its name, so later reads of
            // DEFAULTBROWSURL get the full object.
            Preferences.putObject("DEFAULTBROWSURL", activity.browsers.get(index));
            activity.defaultBrowserText.setText(activity.browsers.get(index).getBrowsername());
            Glide.with(activity).load(activity.browsers.get(index).getImage())
                    .into(activity.defaultBrowserIcon);
            Dialog dialog = chosenListener.dialog;
            // Dismisses only when a dialog is attached and still on screen.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
