/*
 * Click handler for a row's close icon. It removes that row's string from
 * WebViewActivity.openedTabs, shows the new count and dismisses the tabs dialog if it is open.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

import com.welvovel.newghds1_app.Activities.WebViewActivity;

public class TabRemoveListener implements View.OnClickListener {

    public final int position;
    public final OpenedTabsAdapter adapter;

    public TabRemoveListener(OpenedTabsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // adapter.items must still hold this entry at the bound index when the click arrives.
        WebViewActivity.openedTabs.remove(this.adapter.items.get(this.position));
        WebViewActivity.tabCountText.setText("" + WebViewActivity.openedTabs.size());
        Dialog dialog = WebViewActivity.tabsDialog;
        if (dialog != null && dialog.isShowing()) {
            WebViewActivity.tabsDialog.dismiss();
        }
    }
}
