/*
 * Holds a hash, a toll-free flag and two country lists, selected and all, which MeetingInfo keeps
 * by reference.
 */
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;

public class AvailableDialinCountry {

	public String hash;
	public boolean includedTollfree;
	public ArrayList<String> selectedCountries;
	public ArrayList<String> allCountries;
	/**
	 * No constructor argument or setter sets it, so it reads false unless the public field is
	 * written.
	 */
	public boolean enableShowIncludeTollfree;

	/**
	 * Keeps the given lists themselves, so later changes to them show in the getters.
	 */
	public AvailableDialinCountry(String hash, boolean includedTollfree,
			ArrayList<String> selectedCountries, ArrayList<String> allCountries) {
		this.hash = hash;
		this.includedTollfree = includedTollfree;
		this.selectedCountries = selectedCountries;
		this.allCountries = allCountries;

	}

	public ArrayList<String> getAllCountriesList() {
		return allCountries;
	}

	public boolean getEnableShowIncludeTollfree() {
		return enableShowIncludeTollfree;
	}

	public String getHash() {
		return hash;
	}

	public boolean getIncludedTollfree() {
		return includedTollfree;
	}

	public ArrayList<String> getSelectedCountriesList() {
		return selectedCountries;
	}

}
