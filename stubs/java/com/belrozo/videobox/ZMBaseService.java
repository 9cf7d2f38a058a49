// Stand-in for the conference SDK host (not rebuilt): the SDK's base service, a plain Service here.
package com.belrozo.videobox;

import android.app.Service;

public abstract class ZMBaseService extends Service {
}
