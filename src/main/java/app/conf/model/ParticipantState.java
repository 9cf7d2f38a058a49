/*
 * Mutable holder of a participant's user, audio status and display flags; each instance starts
 * visible and unpinned.
 */
package app.conf.model;

import com.belrozo.videobox.confapp.CmmAudioStatus;
import com.belrozo.videobox.confapp.CmmUser;

public class ParticipantState {
  public CmmUser user;
  public CmmAudioStatus audioStatus;
  public String displayName;

  public boolean handRaised;
  public boolean speaking;
  public boolean audioMuted;
  public boolean videoOn;

  public long nodeTime;
  public long joinTime;

  public boolean visible = true;

  public boolean pinned = false;
}
