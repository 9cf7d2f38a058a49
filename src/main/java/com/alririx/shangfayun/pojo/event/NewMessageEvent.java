package com.alririx.shangfayun.pojo.event;

/**
 * Posted on every notification arrival; the receiver never sets badger, so it stays 0 there.
 */
public class NewMessageEvent {

    /**
     * Defaults to 0 when the sender leaves it unset.
     */
    public int badger;

}
