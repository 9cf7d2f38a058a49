/*
 * Opens the add-contact page through SimpleActivity by class name, with no arguments and request
 * code 0.
 */
package app.chat.ui;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import app.fragment.BaseMessageFragment;

/**
 * Adds a contact by e-mail.
 */
public class AddContactFragment extends BaseMessageFragment {
    public static void show(Fragment from) {
        SimpleActivity.show(from, AddContactFragment.class.getName(), null, 0, 0);
    }
}
