/*
 * Comparator that ranks scheduled meetings for list display, first by the kind given in
 * extendMeetingType and recurrence, then by start time. The adapter passed to the constructor is
 * ignored.
 */
package app.conf.model;

import java.util.Comparator;

public class ScheduledMeetingOrder implements Comparator<ScheduledMeeting> {
	public ScheduledMeetingOrder(ScheduledMeetingAdapter adapter) {
	}

	// Personal meeting first, then the "add calendar" item, then single meetings by start time, then recurring ones
	@Override
	public int compare(ScheduledMeeting lhs, ScheduledMeeting rhs) {
		if (lhs.extendMeetingType == 1) {
			return -1;
		}
		if (rhs.extendMeetingType == 1) {
			return 1;
		}
		if (lhs.extendMeetingType == -999) {
			return -1;
		}
		if (rhs.extendMeetingType == -999) {
			return 1;
		}
		boolean lrepeat = lhs.isRepeating();
		boolean rrepeat = rhs.isRepeating();
		if (lrepeat && !rrepeat) {
			return 1;
		}
		if (!lrepeat && rrepeat) {
			return -1;
		}
		// Two recurring meetings compare equal, so a stable sort keeps them in their incoming
		// order.
		if (lrepeat && rrepeat) {
			return 0;
		}
		// The sign of the long difference is mapped to -1, 0 or 1, because casting the difference
		// to int could drop high bits and flip the sign.
		long delta = lhs.startTime - rhs.startTime;
		if (delta == 0) {
			return 0;
		}
		if (delta < 0) {
			return -1;
		}
		return 1;
	}
}
