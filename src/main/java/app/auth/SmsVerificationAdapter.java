/*
 * Marker type whose constructor takes an SMS verification code handler but stores nothing.
 */
package app.auth;

import us.zoom.internal.RTCVerifySMSVerificationCodeHandler;

public class SmsVerificationAdapter implements MeetingFeedbackMarker {
    public SmsVerificationAdapter(final RTCVerifySMSVerificationCodeHandler handler) {
    }
}
