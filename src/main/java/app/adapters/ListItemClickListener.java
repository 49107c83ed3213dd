/*
 * Forwards a tap on an opened-tabs row to the adapter's ItemClickListener. It passes the clicked
 * view and the position captured at bind time. The tap is ignored while no listener is set.
 */
package app.adapters;

import android.view.View;

public class ListItemClickListener implements View.OnClickListener {
    public final OpenedTabsAdapter owner;
    public final int position;

    public ListItemClickListener(OpenedTabsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        OpenedTabsAdapter.ItemClickListener listener = owner.listener;
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }
}
