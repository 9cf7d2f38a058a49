package app.chat.ui;

import app.fragment.BaseMessageFragment;

/**
 * The join settings page; state 0 is the settled state, which refresh shows.
 */
public class JoinSettingsHost extends BaseMessageFragment {
    public int state;
    public int refreshCount;

    public void refresh() {
        // Counts calls only; the state is neither read nor changed here.
        refreshCount++;
    }
}
