// Stand-in for the conference SDK host (not rebuilt): the messenger's event hub.
package com.belrozo.videobox.ptapp;

public class ZoomMessengerUI {
}
