// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library; only the type is used.
package us.zoom.internal;

public class RTCVerifySMSVerificationCodeHandler {
}
