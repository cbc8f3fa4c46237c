// Stand-in for com.bokecc.projection.ProjectionUpnpService (CC casting SDK, not served by any
// registry): the bound service that runs the UPnP search. Its search finds the stand-in screen on
// this machine whenever the device has a network connection.
package com.bokecc.projection;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.registry.Registry;

public class ProjectionUpnpService extends Service {
    private final LocalBinder binder = new LocalBinder();
    private final Registry registry = new Registry(this::search);
    private final StandInScreen screen = new StandInScreen();

    public class LocalBinder extends Binder {
        public ProjectionUpnpService getService() {
            return ProjectionUpnpService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public Registry getRegistry() {
        return registry;
    }

    void search() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            registry.addDevice(screen);
        }
    }
}
