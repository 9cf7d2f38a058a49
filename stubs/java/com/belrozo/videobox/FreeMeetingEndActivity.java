// Stand-in for the conference SDK host (not rebuilt): the screen shown when a free meeting ends.
package com.belrozo.videobox;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.IUIElement;

public class FreeMeetingEndActivity extends ZMActivity implements IUIElement {
}
