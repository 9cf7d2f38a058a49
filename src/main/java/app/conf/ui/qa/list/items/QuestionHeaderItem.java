package app.conf.ui.qa.list.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

/**
 * The header row of a question.
 */
public class QuestionHeaderItem extends QuestionItem {

    /**
     * Holds nothing beyond the question; the row's class alone says what it is.
     */
    public QuestionHeaderItem(String itemId, ZoomQAQuestion question) {
        super(itemId, question);
    }
}
