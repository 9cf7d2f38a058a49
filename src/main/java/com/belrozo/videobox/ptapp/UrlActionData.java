/*
 * Holds an action code, an error code and nine string values (confid, confno, password, userID,
 * userName, snsId, snsToken, snsType and zc), each behind a plain getter and setter that read or
 * write the public field directly.
 */
package com.belrozo.videobox.ptapp;

public class UrlActionData {

	/**
	 * Strings start null and the two ints start 0 until a setter or a direct field write changes
	 * them.
	 */
	public String confid;

	public int error;

	public String snsId;

	public String snsToken;

	public String snsType;

	public String userID;

	public String userName;

	public String zc;

	public String confno;

	public String password;

	public int action;

	public int getAction() {
		return this.action;
	}

	public String getConfid() {
		return this.confid;
	}

	public String getConfno() {
		return this.confno;
	}

	public int getError() {
		return this.error;
	}

	public String getPassword() {
		return this.password;
	}

	public String getSnsId() {
		return this.snsId;
	}

	public String getSnsToken() {
		return this.snsToken;
	}

	public String getSnsType() {
		return this.snsType;
	}

	public String getUserID() {
		return this.userID;
	}

	public String getUserName() {
		return this.userName;
	}

	public String getZc() {
		return this.zc;
	}

	/**
	 * Stores any int without a range check; error is likewise kept as given by setError.
	 */
	public void setAction(int action) {
		this.action = action;
	}

	public void setConfid(String confid) {
		this.confid = confid;
	}

	public void setConfno(String confno) {
		this.confno = confno;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSnsId(String snsId) {
		this.snsId = snsId;
	}

	public void setSnsToken(String snsToken) {
		this.snsToken = snsToken;
	}

	public void setSnsType(String snsType) {
		this.snsType = snsType;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setZc(String zc) {
		this.zc = zc;
	}
}
