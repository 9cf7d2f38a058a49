package app.conf.ui.qa.list.items;

import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

/**
 * The row naming who answers live.
 */
public class LiveAnsweringItem extends QuestionItem {

    /**
     * Holds nothing beyond the question; the row's class alone says what it is.
     */
    public LiveAnsweringItem(String itemId, ZoomQAQuestion question) {
        super(itemId, question);
    }
}
