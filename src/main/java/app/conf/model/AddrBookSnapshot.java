/*
 * Serializable holder pairing a label with address-book items keyed by string.
 */
package app.conf.model;

import com.belrozo.videobox.view.IMAddrBookItem;

import java.io.Serializable;
import java.util.HashMap;

public class AddrBookSnapshot implements Serializable {
  public String label;
  public HashMap<String, IMAddrBookItem> addrBookItems = new HashMap<>();
}
