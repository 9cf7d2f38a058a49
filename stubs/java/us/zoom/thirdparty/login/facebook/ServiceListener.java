// Stand-in for the conference SDK host (not rebuilt): the Facebook request callback.
package us.zoom.thirdparty.login.facebook;

public interface ServiceListener {
}
