/*
 * Handles row taps in AlertDialog2's list modes. The params' row listener gets the position first.
 * Token mode then moves the check mark to the tapped row and redraws while the dialog stays open,
 * and list mode closes the dialog. The token branch expects the list's adapter to be a
 * ChoiceAdapter.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class ListItemClickListener implements AdapterView.OnItemClickListener {

    public final AlertDialog2 dialog;
    public final ListView listView;

    public ListItemClickListener(AlertDialog2 dialog, ListView listView) {
        this.dialog = dialog;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // onClickListener is called for every item click; a list without one only closes.
        if (dialog.params.onClickListener != null) {
            dialog.params.onClickListener.onClick(dialog, position);
        }
        if (dialog.params.mode == AlertParams.MODE_TOKEN) {
            ((ChoiceAdapter) listView.getAdapter()).checkedItem = position;
            ((ChoiceAdapter) listView.getAdapter()).notifyDataSetChanged();
        } else if (dialog.params.mode == AlertParams.MODE_LIST) {
            dialog.dismiss();
        }
    }
}
