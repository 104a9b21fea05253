package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zendevan.app.MainActivity;

import web.AppService;

/** MainActivity's service connection; type 2, the only role here, keeps the bound AppService. */
public final class ServiceConnector implements ServiceConnection {
    public final MainActivity activity;
    public final int type;
    /** The bound service, or null while not connected. */
    public AppService service;

    public ServiceConnector(MainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((AppService.ServiceBinder) binder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
