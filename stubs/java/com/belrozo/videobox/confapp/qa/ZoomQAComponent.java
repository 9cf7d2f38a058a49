// Stand-in for the conference SDK host (not rebuilt): the engine's Q&A store.
package com.belrozo.videobox.confapp.qa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZoomQAComponent {
    public final List<ZoomQAQuestion> questions = new ArrayList<>();
    public final Map<String, String> userNames = new HashMap<>();
    public String myJid;

    public ZoomQABasicItem getAnswerByID(String id) {
        for (ZoomQAQuestion q : questions) {
            for (ZoomQAAnswer a : q.answers) {
                if (id.equals(a.itemId)) {
                    return a;
                }
            }
        }
        return null;
    }

    public ZoomQABasicItem getQuestionByID(String id) {
        for (ZoomQAQuestion q : questions) {
            if (id.equals(q.itemId)) {
                return q;
            }
        }
        return null;
    }

    private List<ZoomQAQuestion> byState(int state) {
        List<ZoomQAQuestion> out = new ArrayList<>();
        for (ZoomQAQuestion q : questions) {
            if (q.state == state) {
                out.add(q);
            }
        }
        return out;
    }

    public int getQuestionCount() {
        return questions.size();
    }

    public int getMyQuestionCount() {
        return questions.size();
    }

    public int getOpenQuestionCount() {
        return byState(0).size();
    }

    public int getAnsweredQuestionCount() {
        return byState(1).size();
    }

    public int getDismissedQuestionCount() {
        return byState(2).size();
    }

    public ZoomQAQuestion getOpenQuestionAt(int i) {
        return byState(0).get(i);
    }

    public ZoomQAQuestion getAnsweredQuestionAt(int i) {
        return byState(1).get(i);
    }

    public ZoomQAQuestion getDismissedQuestionAt(int i) {
        return byState(2).get(i);
    }

    public boolean isJIDMyself(String jid) {
        return jid != null && jid.equals(myJid);
    }

    public String getUserNameByJID(String jid) {
        return userNames.get(jid);
    }

    public final List<ZoomQABuddy> buddies = new ArrayList<>();

    public ZoomQABuddy getBuddyByNodeID(long nodeId) {
        for (ZoomQABuddy b : buddies) {
            if (b.nodeId == nodeId) {
                return b;
            }
        }
        return null;
    }

    public ZoomQABuddy getBuddyByJID(String jid) {
        for (ZoomQABuddy b : buddies) {
            if (b.jid.equals(jid)) {
                return b;
            }
        }
        return null;
    }
}
