/*
 * Handles the result of a banner request: on success the response results become BannerInfo
 * objects, and the first one is passed to MainActivity.downloadImage.
 */
package app.listener;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.MainActivity;
import com.alririx.shangfayun.pojo.BannerInfo;
import com.alririx.shangfayun.pojo.http.AppResponse;

/**
 * Banner加载完毕之后的回调监听器
 * <ul>
 *     <li>如果加载成功，则将第一条Banner信息交给Activity处理。</li>
 * </ul>
 */
public class BannerLoadListener extends AgnettyFutureListener {

    public final MainActivity activity;

    public BannerLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(AgnettyResult result) {
        AppResponse response = result.getAttach();
        // Status 0 means success; any other status is ignored silently, with no message to the
        // user.
        if(response.Status == 0) {
            BannerInfo[] results = response.resultsToArray(BannerInfo.class);
            // Only the first banner is used; with none, nothing is saved.
            if (results.length > 0) {
                activity.downloadImage(results[0]);
            }
        }
    }

}
