/*
 * A Q&A row carrying only its item id and question, for the question's text.
 */
package app.conf.ui.qa.list.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

/**
 * The question text row.
 */
public class QuestionTitleItem extends QuestionItem {

    public QuestionTitleItem(String itemId, ZoomQAQuestion question) {
        super(itemId, question);
    }
}
