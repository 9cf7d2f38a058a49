/*
 * A Q&A row for showing more answers: besides its item id and question, it holds whether more
 * remain and how many are already shown.
 */
package app.conf.ui.qa.list.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

/**
 * The "more answers" row.
 */
public class MoreAnswersItem extends QuestionItem {
    public final boolean hasMore;
    public final int shownCount;

    public MoreAnswersItem(String itemId, ZoomQAQuestion question, boolean hasMore, int shownCount) {
        super(itemId, question);
        this.hasMore = hasMore;
        this.shownCount = shownCount;
    }
}
