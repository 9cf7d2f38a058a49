/*
 * Receives the response to a video-number request and stores the number in the activity's
 * meetingId. When the number cannot be read, it falls back to a fixed value.
 */
package app.cylador.listeners;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.main.ShipinActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShipinVideoNumberListener extends AgnettyFutureListener {
    public final ShipinActivity activity;

    public ShipinVideoNumberListener(ShipinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(AgnettyResult agnettyResult) {
        AppResponse response = agnettyResult.getAttach();
        try {
            // Takes VideoNumber from the first array element. An empty array, a missing key,
            // unparsable Results or a null response all go to the catch and its fallback.
            JSONArray array = new JSONArray(response.Results);
            JSONObject item = array.getJSONObject(0);
            this.activity.meetingId = item.getString("VideoNumber");
        } catch (Exception e) {
            this.activity.meetingId = "13000000000";
            e.printStackTrace();
        }
        ShipinActivity.refreshButton(this.activity);
    }

    @Override
    public void onException(AgnettyResult agnettyResult) {
        // A failed request uses the same fallback but calls updateSubmitVisibility instead of
        // refreshButton.
        this.activity.meetingId = "13000000000";
        this.activity.updateSubmitVisibility();
    }
}
