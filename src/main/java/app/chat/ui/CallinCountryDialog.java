/*
 * Shows a searchable list of countries and returns the one the user picks. Subclasses supply the
 * entries through loadCountries. The adapter sorts them by name and serves either the full list or
 * a filtered sublist. Typing in the search field schedules a filter run 300 ms after the last
 * change. Keyboard callbacks switch the screen between a title-bar mode and a search mode, and dim
 * the list while a search shows no results. A selection is returned as an activity result or just
 * closes the dialog.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrozo.videobox.SimpleActivity;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import app.conf.events.AppContextProvider;
import app.util.Utils;
import com.alririx.shangfayun.R;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.CompatUtils;
import us.zoom.androidlib.util.SortUtil;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.widget.QuickSearchListView;

@SuppressWarnings("unchecked")
public abstract class CallinCountryDialog extends app.fragment.BaseMessageFragment implements
        SimpleActivity.SimpleActivityFragment, View.OnClickListener, TextView.OnEditorActionListener {
    public EditText searchEdit;
    public View cancelButton;
    public View clearButton;
    public View searchBarPanel;
    public EditText dummySearchEdit;
    public QuickSearchListView countryList;
    public View titleBarPanel;
    public CountryAdapter adapter;
    public FrameLayout listContainer;
    /**
     * Stays null until onCreateView finds resources; passing null to setForeground simply clears
     * the dim.
     */
    public Drawable dimmedDrawable = null;

    public Handler handler = new Handler();
    /**
     * Re-filters with the current text and decides on dimming. The list is undimmed when the
     * filter has matches or the title bar is showing, that is, outside search mode. Otherwise it
     * is dimmed: for example, an empty filter while searching, or "zzz" with no match.
     */
    public Runnable searchRunnable = new Runnable() {

        @Override
        public void run() {
            String filter = searchEdit.getText().toString();
            adapter.applyFilter(filter);
            if ((filter.length() > 0 && adapter.getCount() > 0)
                    || titleBarPanel.getVisibility() == View.VISIBLE) {
                listContainer.setForeground(null);
            } else {
                listContainer.setForeground(dimmedDrawable);
            }
        }
    };

    /**
     * Holds one list entry. Its three string fields are never null because null arguments keep the
     * "" defaults. sortKey is computed once, from the final name.
     */
    public static class Country implements Serializable {
        public String nativeName = "";
        public String name = "";
        public String code = "";
        public String sortKey;

        public Country(String name, String nativeName, String code) {
            if (name != null)
                this.name = name;
            if (nativeName != null)
                this.nativeName = nativeName;
            if (code != null) {
                this.code = code;
                // Builds a locale with no language and the code as its region, so the displayed
                // name comes from the default locale. An empty result keeps the passed name.
                Locale l = new Locale("", code);
                String country = l.getDisplayCountry();
                if (!StringUtil.isEmptyOrNull(country)) {
                    this.name = country;
                }
            }

            sortKey = SortUtil.getSortKey(this.name, CompatUtils.getDefaultLocale());
        }
    }

    /**
     * Keeps the full sorted list and a filtered sublist; filterText decides which one getCount,
     * getItem and getView use.
     */
    public static class CountryAdapter extends QuickSearchListView.QuickSearchListDataAdapter {
        public CallinCountryDialog owner;
        public Context context;
        public String filterText;
        public List<Country> countries = new ArrayList<CallinCountryDialog.Country>();
        public List<Country> filtered = new ArrayList<CallinCountryDialog.Country>();

        public CountryAdapter(Context context, CallinCountryDialog owner) {
            this.context = context;
            this.owner = owner;
            populateCountries();
        }

        /**
         * Appends to countries rather than replacing it, so callers must clear it first, as
         * onResume does; the constructor calls it on a fresh empty list. Map keys are ignored and
         * null values are skipped. The result is sorted by name.
         */
        public final void populateCountries() {
            
            HashMap<String, Country> countriesMap = new HashMap<String, Country>();
            // The subclass fills the map here. This first runs from the adapter constructor inside
            // onCreateView, so the subclass must be ready to supply data by then.
            owner.loadCountries(countriesMap);
            
            Iterator<Entry<String, Country>> iter = countriesMap.entrySet().iterator();

            while (iter.hasNext()) {
                Entry<String, Country> entry = iter.next();
                Country country = entry.getValue();
                if (country == null)
                    continue;
                countries.add(country);
            }
            Collections.sort(countries, new CountryComparator(CompatUtils.getDefaultLocale()));
        }

        @Override
        public int getCount() {
            // A null or empty filter selects the full list, so a non-empty filter with no matches
            // yields a count of 0 rather than every country.
            List<Country> countries = StringUtil.isEmptyOrNull(filterText) ? this.countries
                    : filtered;
            return countries.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a position outside the active list instead of throwing.
            if (position < 0 || position >= getCount())
                return null;
            List<Country> countries = StringUtil.isEmptyOrNull(filterText) ? this.countries
                    : filtered;
            return countries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rebuilds filtered from scratch on each call. A null or empty filter leaves it empty, and
         * getCount then falls back to the full list. Names match case-insensitively as substrings
         * in the default locale, so "ger" matches both "Germany" and "Algeria". The native name is
         * checked against the lowercased filter as it stands.
         */
        public void applyFilter(String filter) {
            filterText = filter;

            filtered.clear();
            if (!StringUtil.isEmptyOrNull(filterText)) {
                Locale l = CompatUtils.getDefaultLocale();
                String filterLower = filterText.toLowerCase(l);
                for (Country country : countries) {
                    String nameLower = country.name.toLowerCase(l);
                    if (nameLower.contains(filterLower)
                            || country.nativeName.contains(filterLower)) {
                        filtered.add(country);
                    }
                }
            }

            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only when it carries the "dropdown" tag; any other view is
            // replaced by a freshly inflated, tagged row.
            if (convertView == null || !"dropdown".equals(convertView.getTag())) {
                convertView = View.inflate(context,
                        R.layout.zm_select_callin_country_item, null);
                convertView.setTag("dropdown");
            }

            TextView txtCountryName = (TextView) convertView
                    .findViewById(R.id.txtCountryName);
            ImageView imgCountryFlag = (ImageView) convertView
                    .findViewById(R.id.imgCountryFlag);

            Country cnt = (Country) getItem(position);
            txtCountryName.setText(cnt.name);

            String cntCode = cnt.code;
            if (cntCode != null) {
                // Lowercasing with Locale.US keeps resource names independent of the device
                // locale.
                cntCode = cntCode.toLowerCase(Locale.US);
            }
            // For example, code "DE" gives the drawable name "zm_flag_de".
            String flagName = Utils.concat("zm_flag_", cntCode);
            int flagRes = convertView.getResources().getIdentifier(flagName,
                    "drawable",
                    AppContextProvider.getAppContext().getPackageName());
            // getIdentifier returns 0 when no such drawable exists. INVISIBLE then hides the flag
            // while keeping its space, so row text stays aligned.
            if (flagRes != 0) {
                imgCountryFlag.setVisibility(View.VISIBLE);
                imgCountryFlag.setImageResource(flagRes);
            } else {
                imgCountryFlag.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        @Override
        public String getItemSortKey(Object element) {
            return ((Country) element).sortKey;
        }

    }

    public final void updateClearButton() {
        clearButton.setVisibility(searchEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateClearButton();
        // Clearing before repopulating stops each resume from duplicating every entry; the list is
        // then told to redraw.
        adapter.countries.clear();
        adapter.populateCountries();
        adapter.notifyDataSetChanged();
        countryList.refresh();
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
        } else if (v == clearButton) {
            UIUtil.closeSoftKeyboard(getActivity(), searchEdit);
            // Setting the text also fires the text watcher, which schedules one more filter run
            // with the now-empty text.
            searchEdit.setText("");
            // Applying the null filter right away restores the full list without waiting out the
            // 300 ms delay.
            adapter.applyFilter(null);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search field consumes the editor action, and only to hide the keyboard;
        // filtering is left to the text watcher.
        if (v.getId() == R.id.edtSearch) {
            UIUtil.closeSoftKeyboard(getActivity(), searchEdit);
            return true;
        }
        return false;
    }

    @Override
    public boolean onSearchRequested() {
        searchEdit.requestFocus();
        UIUtil.openSoftKeyboard(getActivity(), searchEdit);
        return true;
    }

    /**
     * Enters search mode only when the dummy field has focus. It hides the title bar, reveals the
     * real search bar, dims the list until a search finds matches, and moves focus to the real
     * field.
     */
    @Override
    public void onKeyboardOpen() {
        // Guards against a keyboard callback arriving after the view is gone.
        if (getView() == null)
            return;
        if (dummySearchEdit.hasFocus()) {
            dummySearchEdit.setVisibility(View.GONE);
            titleBarPanel.setVisibility(View.GONE);
            searchBarPanel.setVisibility(View.VISIBLE);
            listContainer.setForeground(dimmedDrawable);
            searchEdit.requestFocus();
        }
    }

    /**
     * Restores title mode. Because the title bar becomes visible, later searchRunnable runs keep
     * the list undimmed.
     */
    @Override
    public void onKeyboardClosed() {
        if (searchEdit == null)
            return;
        dummySearchEdit.setVisibility(View.VISIBLE);
        searchBarPanel.setVisibility(View.INVISIBLE);
        listContainer.setForeground(null);

        titleBarPanel.setVisibility(View.VISIBLE);
        // Posted so the relayout runs after the visibility changes above have been applied.
        countryList.post(new Runnable() {
            @Override
            public void run() {
                countryList.requestLayout();
            }
        });
    }

    @Override
    public void dismiss() {
        // The keyboard is closed only while the fragment is attached to an activity; the fragment
        // is finished either way.
        if ((ZMActivity) getActivity() != null) {
            UIUtil.closeSoftKeyboard(getActivity(), searchEdit);
        }
        finishFragment(true);
    }

    @Override
    public boolean onBackPressed() {
        // Back presses are not consumed here.
        return false;
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.zm_select_callin_country,
                null);

        cancelButton = view.findViewById(R.id.btnCancel);
        searchEdit = (EditText) view.findViewById(R.id.edtSearch);
        dummySearchEdit = (EditText) view
                .findViewById(R.id.edtSearchDummy);
        searchBarPanel = view.findViewById(R.id.panelSearchBar);
        countryList = (QuickSearchListView) view
                .findViewById(R.id.phoneNumberListView);
        clearButton = view.findViewById(R.id.btnClearSearchView);
        titleBarPanel = view.findViewById(R.id.panelTitleBar);
        listContainer = (FrameLayout) view.findViewById(R.id.listContainer);

        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // Creating the adapter calls loadCountries immediately.
        adapter = new CountryAdapter(getActivity(), this);
        countryList.setAdapter(adapter);
        countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is resolved through the list view, and anything that is not a Country
                // is ignored.
                Object item = countryList.getListItemAt(position);
                if (item instanceof Country) {
                    onCountrySelected((Country) item);
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounces typing. Each change cancels the pending run and schedules another 300
                // ms later, so typing "fra" quickly filters once, with "fra".
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, 300);
                updateClearButton();
            }
        });
        searchEdit.setOnEditorActionListener(this);

        Resources res = getResources();
        if (res != null) {
            // The dim colour is created only when resources are available; otherwise dimming has
            // no visible effect.
            dimmedDrawable = new ColorDrawable(res.getColor(R.color.zm_dimmed_forground));
        }

        return view;

    }

    public void onCountrySelected(Country country) {
        // When hosted as a full screen rather than a dialog, the chosen Country (Serializable) is
        // returned with RESULT_OK under the extra "phoneNumber". In dialog mode no result is set.
        // Both paths dismiss.
        if (!getShowsDialog()) {
            ZMActivity activity = (ZMActivity) getActivity();
            if (activity == null)
                return;
            Intent data = new Intent();
            data.putExtra("phoneNumber", country);
            activity.setResult(Activity.RESULT_OK, data);
        }
        dismiss();
    }

    /**
     * Fills the map with the countries to offer; keys are free-form and null values are skipped.
     * It is called on adapter creation and on every resume.
     */
    public abstract void loadCountries(Map<String, Country> countriesMap);

    /**
     * Orders countries by name with a collator at PRIMARY strength, so case and accent differences
     * alone compare as equal.
     */
    public static class CountryComparator implements Comparator {
        public Collator collator;

        public CountryComparator(Locale locale) {
            this.collator = Collator.getInstance(locale);
            this.collator.setStrength(Collator.PRIMARY); // case-insensitive
        }

        @Override
        public int compare(Object o1, Object o2) {
            Country go1 = (Country) o1;
            Country go2 = (Country) o2;
            // An entry compared with itself returns 0 without consulting the collator.
            if (go1 == go2) {
                return 0;
            }
            return this.collator.compare(go1.name, go2.name);
        }
    }
}
