package com.alririx.shangfayun.pojo.event;

/**
 * Posted on every notification arrival, with the "badge" count of the push when it has one.
 */
public class NewMessageEvent {

    /**
     * Defaults to 0 when the sender leaves it unset.
     */
    public int badger;

}
