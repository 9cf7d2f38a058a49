// Stand-in for the conference SDK host (not rebuilt): the SDK's select-contacts screen, only its result.
package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrozo.videobox.view.IMAddrBookItem;

import java.util.ArrayList;

import us.zoom.androidlib.app.ZMActivity;

public class MMSelectContactsActivity extends ZMActivity {

    /** Returns the picked contacts ("selectedItems") and the caller's resultData, then closes. */
    public void deliverSelectedItems(ArrayList<IMAddrBookItem> selectedItems, Bundle resultData) {
        Intent intent = new Intent();
        intent.putExtra("selectedItems", selectedItems);
        if (resultData != null) {
            intent.putExtra("resultData", resultData);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
