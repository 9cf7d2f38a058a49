package app.conf.events.siplib;

/**
 * The PBX's answer to a SIP registration, as a SIP response code (200 registered, 403 forbidden:
 * the password was refused or the account may not use the PBX).
 */
public class RegisterResult {

    public final int respCode;

    public RegisterResult(int respCode) {
        this.respCode = respCode;
    }

    public boolean isForbidden() {
        // Only 403 counts; any other failing code is not reported as forbidden.
        return respCode == 403;
    }
}
