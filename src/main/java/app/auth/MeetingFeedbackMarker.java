/*
 * Empty interface that declares no methods and places no obligations on implementers.
 */
package app.auth;

public interface MeetingFeedbackMarker {
}
