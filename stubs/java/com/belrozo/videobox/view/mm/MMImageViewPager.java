// Stand-in for the conference SDK host (not rebuilt): the chat image pager.
package com.belrozo.videobox.view.mm;

public class MMImageViewPager {
}
