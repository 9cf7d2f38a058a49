/*
 * Holds one chat message: sender and receiver ids and names, a time value, the text and a
 * notification flag, set once by the constructor and read through getters; the fields are also
 * public.
 */
package com.belrozo.videobox.confapp;

public class ChatMessage {
	public String id;
	public long sender;
	public long receiver;
	public String senderName;
	public String receiverName;
	public long time;
	public String content;
	public boolean isNotification;
	
	/**
	 * Stores each argument as given with no checks, so null names or content come back unchanged
	 * from the getters.
	 */
	public ChatMessage(String id, long sender, long receiver, String senderName, String receiverName, long time, String content, boolean isNotification) {
		this.id = id;
		this.sender = sender;
		this.receiver = receiver;
		this.senderName = senderName;
		this.receiverName = receiverName;
		this.time = time;
		this.content = content;
		this.isNotification = isNotification;
	}

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	public long getReceiver() {
		return receiver;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public long getSender() {
		return sender;
	}

	public String getSenderName() {
		return senderName;
	}

	public long getTime() {
		return time;
	}
	
	public boolean isNotification() {
		return isNotification;
	}
}
