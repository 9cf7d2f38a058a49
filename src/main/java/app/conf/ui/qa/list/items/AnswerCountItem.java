package app.conf.ui.qa.list.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

/**
 * The row telling how many answers there are.
 */
public class AnswerCountItem extends QuestionItem {
    /**
     * Fixed at construction, not reread from the question; the row is rebuilt when answers change.
     */
    public final int count;

    public AnswerCountItem(String itemId, ZoomQAQuestion question, int count) {
        super(itemId, question);
        this.count = count;
    }
}
