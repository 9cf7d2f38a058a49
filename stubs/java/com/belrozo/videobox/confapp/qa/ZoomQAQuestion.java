// Stand-in for the conference SDK host (not rebuilt): a Q&A question with its answers.
package com.belrozo.videobox.confapp.qa;

import java.util.ArrayList;
import java.util.List;

public class ZoomQAQuestion extends ZoomQABasicItem {
    public final List<ZoomQAAnswer> answers = new ArrayList<>();
    public final List<String> liveAnsweringJids = new ArrayList<>();
    public boolean markedAsDismissed;
    public boolean meLiveAnswering;

    public boolean isMarkedAsDismissed() {
        return markedAsDismissed;
    }

    public int getAnswerCount() {
        return answers.size();
    }

    public ZoomQAAnswer getAnswerAt(int index) {
        return answers.get(index);
    }

    public boolean hasLiveAnswers() {
        for (ZoomQAAnswer answer : answers) {
            if (answer.isLiveAnswer()) {
                return true;
            }
        }
        return false;
    }

    public boolean amILiveAnswering() {
        return meLiveAnswering;
    }

    public int getLiveAnsweringCount() {
        return liveAnsweringJids.size();
    }

    public String getLiveAnsweringJIDAt(int index) {
        return liveAnsweringJids.get(index);
    }
}
