/*
 * Binds the controller to the PT service: on connect it stores the IPTService proxy, sends
 * buffered IPC messages when needed and initialises PT app delegations; on disconnect it clears
 * the service references, sets service state -1 and, in the conference process, leaves the
 * conference.
 */
package app.conf.events;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belrozo.videobox.IPTService;
import com.belrozo.videobox.confapp.ConfIPCPort;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;

public class ConfServiceConnection implements ServiceConnection {
    public final AppContextProvider controller;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.controller.ptService = IPTService.Stub.asInterface(service);

        // Buffered messages are sent only in the conference process or when pendingSend is set,
        // and only after ptService has been assigned.
        if(this.controller.isConfProcess() || this.controller.pendingSend) {
            ConfIPCPort.getInstance().sendBufferedMessages();
        }

        PTAppDelegation.getInstance().initDelegations();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.controller.ptService = null;
        this.controller.serviceCallback = null;
        this.controller.setServiceState(-1);
        if(this.controller.isConfProcess()) {
            ConfMgr.getInstance().leaveConference();
        }
    }

    public ConfServiceConnection(AppContextProvider controller) {
        this.controller = controller;
    }
}
