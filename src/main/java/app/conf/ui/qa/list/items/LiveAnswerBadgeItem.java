package app.conf.ui.qa.list.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

/**
 * The "being answered live" badge row.
 */
public class LiveAnswerBadgeItem extends QuestionItem {

    /**
     * Holds nothing beyond the question; the row's class alone says what it is.
     */
    public LiveAnswerBadgeItem(String itemId, ZoomQAQuestion question) {
        super(itemId, question);
    }
}
