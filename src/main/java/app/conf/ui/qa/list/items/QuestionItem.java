package app.conf.ui.qa.list.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

/**
 * One row of the Q&A list, belonging to the question with the given item id.
 */
public class QuestionItem {
    /**
     * Every row of one question carries the same itemId.
     */
    public final String itemId;
    public final ZoomQAQuestion question;

    public QuestionItem(String itemId, ZoomQAQuestion question) {
        this.itemId = itemId;
        this.question = question;
    }
}
