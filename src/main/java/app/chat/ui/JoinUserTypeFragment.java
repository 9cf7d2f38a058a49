/*
 * Screen for choosing who may join, with three options (optEveryone, optAnySign,
 * optSpecifiedDomains, stored as userType 1, 2 and 3) and an editable list of domains for option
 * 3. The type and a semicolon-joined domain string come in as arguments through startForResult.
 * onCreateView splits that string into specifiedDomains, and Save joins the list again into the
 * result intent. selectUserType keeps the check icons and the domain panel in step with userType.
 * showDomainDialog adds, edits or deletes entries and then calls refreshDomainViews to rebuild the
 * rows. onSaveInstanceState keeps the type and the list when the screen is recreated.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;

import com.alririx.shangfayun.R;
import app.fragment.BaseMessageFragment;
import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.widget.ZMSettingsCategory;

public class JoinUserTypeFragment extends BaseMessageFragment implements View.OnClickListener {
	/**
	 * These keys serve both for the input arguments and for the extras of the result intent.
	 */
	private final static String EXTRA_JOIN_USER_TYPE = "EXTRA_JOIN_USER_TYPE";
	private final static String EXTRA_SPECIFIED_DOMAINS = "EXTRA_SPECIFIED_DOMAINS";

	public ImageView everyoneIcon, anySignIcon, specifiedDomainsIcon;
	public Button addDomainButton;
	public ZMSettingsCategory domainPanel;
	public TextView domainsLabel;

	/**
	 * Stays 1 until the arguments or the saved state replace it. Only 1, 2 and 3 select an option
	 * in selectUserType.
	 */
	public int userType = 1;
	/**
	 * Recreated in onCreateView. Row i in domainPanel shows element i, and the tag on each row is
	 * that index.
	 */
	public ArrayList<CharSequence> specifiedDomains;

	/**
	 * domains is a semicolon-separated list, for example "a.com;b.org". A null fragment starts
	 * nothing.
	 */
	public static void startForResult(Fragment fragment, int requestCode, int userType, String domains) {
		if (fragment == null) return;
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_JOIN_USER_TYPE, userType);
		bundle.putString(EXTRA_SPECIFIED_DOMAINS, domains);
		SimpleActivity.showForResult(fragment, JoinUserTypeFragment.class.getName(), bundle, requestCode, false);
	}

	@Override
	public void onClick(View v) {
		if (v == null) return;
		int id = v.getId();
		if (id == R.id.btnAddNewDomain) {
			// -1 tells showDomainDialog to add a new entry rather than edit an existing one.
			showDomainDialog(-1);
		} else if (id == R.id.btnBack) {
			finishFragment(true);
		} else if (id == R.id.optEveryone) {
			selectUserType(1);
		} else if (id == R.id.optAnySign) {
			selectUserType(2);
		} else if (id == R.id.optSpecifiedDomains) {
			selectUserType(3);
		} else if (id == R.id.btnSave) {
			Intent intent = new Intent();
			intent.putExtra(EXTRA_JOIN_USER_TYPE, userType);
			// The separator goes only between items, so ["a.com", "b.org"] becomes "a.com;b.org"
			// and an empty list gives "".
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < specifiedDomains.size(); i++) {
				sb.append(specifiedDomains.get(i));
				if (i != specifiedDomains.size() - 1) {
					sb.append(";");//$NON-NLS-1$
				}
			}
			intent.putExtra(EXTRA_SPECIFIED_DOMAINS, sb.toString());
			// The result is set on the hosting activity before the fragment finishes, so the
			// caller of startForResult receives it.
			getActivity().setResult(Activity.RESULT_OK, intent);
			finishFragment(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zm_schedule_choose_user_type, container, false);
		addDomainButton = view.findViewById(R.id.btnAddNewDomain);
		domainPanel = view.findViewById(R.id.panleDomains);
		everyoneIcon = view.findViewById(R.id.imgEveryone);
		anySignIcon = view.findViewById(R.id.imgAnySign);
		specifiedDomainsIcon = view.findViewById(R.id.imgSpecifiedDomains);
		domainsLabel = view.findViewById(R.id.txtDomainsLabel);
		view.findViewById(R.id.btnBack).setOnClickListener(this);
		view.findViewById(R.id.optEveryone).setOnClickListener(this);
		view.findViewById(R.id.optAnySign).setOnClickListener(this);
		view.findViewById(R.id.optSpecifiedDomains).setOnClickListener(this);
		view.findViewById(R.id.btnSave).setOnClickListener(this);
		addDomainButton.setOnClickListener(this);
		// A fresh list each time the view is created, so rows from an earlier view are not carried
		// over.
		specifiedDomains = new ArrayList<>();
		Bundle argument = getArguments();
		if (argument != null) {
			// getInt gives 0 when the key is missing, and 0 matches no case in selectUserType, so
			// no option would show as selected.
			userType = argument.getInt(EXTRA_JOIN_USER_TYPE);
			String domains = argument.getString(EXTRA_SPECIFIED_DOMAINS);
			if (!TextUtils.isEmpty(domains)) {
				// Empty pieces are skipped: "a.com;;b.org" gives two entries, a.com and b.org.
				String[] temp = domains.split(";");//$NON-NLS-1$
				for (String s : temp) {
					if (!TextUtils.isEmpty(s)) {
						specifiedDomains.add(s);
					}
				}
				// Rows are built here when the arguments held domains; the saved state
				// restored below replaces the list and rebuilds the rows from it.
				refreshDomainViews();
			}
		}
		if (savedInstanceState != null) {
			// When the screen is recreated, the saved values override the arguments read above.
			userType = savedInstanceState.getInt("mUserType");
			specifiedDomains = savedInstanceState.getCharSequenceArrayList("mSpecifiedDomains");
			refreshDomainViews();
		}
		// Runs last because it needs the icon and panel views bound above.
		selectUserType(userType);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("mUserType", userType);
		outState.putCharSequenceArrayList("mSpecifiedDomains", specifiedDomains);
	}

	@Override
	public void dismiss() {
		finishFragment(true);
	}

	/**
	 * All three icons are hidden first, then only the matching one is shown. Any value other than
	 * 1 to 3 leaves every icon hidden and does not change the domain panel.
	 */
	public final void selectUserType(int userType) {
		this.userType = userType;
		everyoneIcon.setVisibility(View.GONE);
		anySignIcon.setVisibility(View.GONE);
		specifiedDomainsIcon.setVisibility(View.GONE);
		switch (this.userType) {
			case 1:
				everyoneIcon.setVisibility(View.VISIBLE);
				setDomainsVisible(false);
				break;
			case 2:
				anySignIcon.setVisibility(View.VISIBLE);
				setDomainsVisible(false);
				break;
			case 3:
				specifiedDomainsIcon.setVisibility(View.VISIBLE);
				setDomainsVisible(true);
				break;
		}
	}

	public final void setDomainsVisible(boolean visible) {
		domainsLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
		domainPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Rebuilds every domain row from specifiedDomains. It runs after each change to the list, so
	 * that the index stored on each row stays correct.
	 */
	public final void refreshDomainViews() {
		// the last child of the panel is kept; domain rows are inserted before it
		while (domainPanel.getChildCount() > 1) {
			domainPanel.removeViewAt(0);
		}
		for (int i = 0; i < specifiedDomains.size(); i++) {
			final CharSequence domain = specifiedDomains.get(i);
			View view = View.inflate(getActivity(), R.layout.zm_schedule_domain_item, null);
			TextView contentText = view.findViewById(R.id.txtDomain);
			contentText.setText(domain);
			// The index is read back on click to open the edit dialog for that entry, which is why
			// rows must be rebuilt whenever entries are removed.
			view.setTag(i);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Object position = v.getTag();
					if (position != null && position instanceof Integer) {
						showDomainDialog((Integer)position);
					}
				}
			});
			// Inserting at childCount - 1 puts each new row after the previous ones and before the
			// kept last child, so rows appear in list order.
			domainPanel.addView(view, domainPanel.getChildCount() - 1);
		}
	}

	/**
	 * position -1 adds an entry, and 0 to size - 1 edits that entry. A position at or past the end
	 * of the list returns without showing a dialog.
	 */
	public final void showDomainDialog(final int position) {
		final boolean editing = position >= 0;
		if (position >= specifiedDomains.size()) return;
		View dialogView = View.inflate(getActivity(), R.layout.zm_schedule_input_domain, null);
		final EditText domainInput = dialogView.findViewById(R.id.edtDomainName);
		if (editing) {
			domainInput.setText(specifiedDomains.get(position));
			// Puts the cursor after the existing text so the user can keep typing.
			domainInput.setSelection(domainInput.length());
		}
		domainInput.setHint(R.string.zm_hint_allow_join_input_domains);

		FragmentActivity context = getActivity();
		final AlertDialog2 dialog;
		AlertParams params = new AlertParams(context);
		params.customView = dialogView;
		params.mode = 5;
		params.customViewWrapped = false;
		params.positiveListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The text is stored as typed. The watcher below enables Save only while
				// StringUtil.isValidDomain accepts it.
				String content = domainInput.getText().toString();
				if (editing) {
					// Editing replaces the entry in place, so its row keeps its position.
					specifiedDomains.set(position, content);
				} else {
					specifiedDomains.add(content);
				}
				refreshDomainViews();
			}
		};
		params.positiveText = params.context.getString(R.string.zm_btn_save);
		params.negativeText = params.context.getString(R.string.zm_btn_cancel);
		params.negativeListener = null;
		if (editing) {
			params.neutralText = params.context.getString(R.string.zm_btn_delete);
			params.neutralListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Removes by index. The rebuild that follows renumbers the tags of the rows
					// after it.
					specifiedDomains.remove(position);
					refreshDomainViews();
				}
			};
		}
		dialog = new AlertDialog2(params, params.theme);
		params.dialog = dialog;
		dialog.setCancelable(params.cancelable);
		// Checks the text again after every edit and enables or disables the positive button to
		// match.
		domainInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				String domain = editable.toString();
				boolean valid = StringUtil.isValidDomain(domain);
				Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
				button.setEnabled(valid);
			}
		});
		dialog.show();
		// This first check sets the button for the text already shown, so a valid domain being
		// edited starts with Save enabled. It runs after show(), before any edit fires the
		// watcher.
		String domain = domainInput.getText().toString();
		boolean valid = StringUtil.isValidDomain(domain);
		Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		button.setEnabled(valid);
	}
}
