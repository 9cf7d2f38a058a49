/*
 * Empty class with no fields, so only its type carries meaning.
 */
package com.alririx.shangfayun.pojo.event;

public class RequestCheckVersion {
}
