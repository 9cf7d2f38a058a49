/*
 * Holds one AlterHost entry for MeetingInfo's list: host id, email, first and last name, picture
 * URL and a pmi number, each with a getter and setter.
 */
package com.belrozo.videobox.ptapp;

public class AlterHost {
	public String firstName;

	public String lastName;

	public String email;

	public String hostID;

	public String picUrl;

	public long pmi;

	/**
	 * Leaves the strings null and pmi 0 until setters fill them one at a time.
	 */
	public AlterHost() {
	}

	/**
	 * Arguments go by position as hostID, email, firstName, lastName, picUrl, pmi, which is not
	 * the field order.
	 */
	public AlterHost(String hostID, String email, String firstName,
			String lastName, String picUrl, long pmi) {
		this.hostID = hostID;
		this.email = email;
		this.firstName = firstName;
		this.lastName = lastName;
		this.picUrl = picUrl;
		this.pmi = pmi;
	}

	public String getEmail() {
		return email;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getHostID() {
		return hostID;
	}

	public String getLastName() {
		return lastName;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public long getPmi() {
		return pmi;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setHostID(String hostID) {
		this.hostID = hostID;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPmi(long pmi) {
		this.pmi = pmi;
	}

}
