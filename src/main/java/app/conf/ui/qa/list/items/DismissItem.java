/*
 * A Q&A row carrying just its item id and question, for the dismiss action.
 */
package app.conf.ui.qa.list.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

/**
 * The dismiss action row.
 */
public class DismissItem extends QuestionItem {

    public DismissItem(String itemId, ZoomQAQuestion question) {
        super(itemId, question);
    }
}
