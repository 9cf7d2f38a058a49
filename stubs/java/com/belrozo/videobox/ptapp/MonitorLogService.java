// Stand-in for the conference SDK host (not rebuilt): the engine's event log; events are kept in memory.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class MonitorLogService {

    public static final List<Object> events = new ArrayList<>();

    public static void eventTrack(Object event) {
        events.add(event);
    }
}
