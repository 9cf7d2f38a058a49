package app.conf.ui.qa.list.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

/**
 * One answer row, by its index in the question.
 */
public class AnswerItem extends QuestionItem {
    /**
     * Indexes the question's answers as they were when the row was built.
     */
    public final int answerIndex;

    public AnswerItem(String itemId, ZoomQAQuestion question, int answerIndex) {
        super(itemId, question);
        this.answerIndex = answerIndex;
    }
}
