/*
 * Keeps one shared listener on the GPS and network location providers and caches the latest fix
 * for callers that ask by context. Static methods forward to a lazily created singleton built from
 * the first context passed in. Activation registers the listener once. Deactivation is delayed two
 * seconds through a Timer, so a quick reactivation keeps the registration. The delayed task
 * unregisters, clears the active flag and drops the cached fix. Other listeners can be registered
 * on the same providers independently.
 */
package com.welledor.lineup11.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocationUtils implements LocationListener {

    private boolean active;
    private Location lastLocation = null;
    private LocationManager locationManager;
    private Timer timer = new Timer();
    private static LocationUtils instance;

    private LocationUtils(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Only the first call's context is used to get the LocationManager; later contexts are
     * ignored.
     */
    private static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    public static void activeLocation(Context context) {
        getInstance(context).activeLocation();
    }

    private synchronized void activeLocation() {
        // Cancels any pending delayed deactivation so the listener stays registered. A cancelled
        // Timer cannot schedule again, which is why desactiveLocation creates a new one before
        // scheduling.
        timer.cancel();
        if (!active) {
            addListener(this);
            active = true;
        }
    }

    public static void desactiveLocation(Context context) {
        getInstance(context).desactiveLocation();
    }

    private synchronized void desactiveLocation() {
        if (active) {
            timer.cancel();
            timer = new Timer();
            // Unregistering waits 2000 ms, and a call to activeLocation within that window cancels
            // it.
            timer.schedule(new DisableTask(), 2000);
        }
    }

    /**
     * Returns null before any fix arrives and after the delayed deactivation has run.
     */
    public static Location getLocation(Context context) {
        return getInstance(context).lastLocation;
    }

    public static void addListener(Context context, LocationListener locationListener) {
        getInstance(context).addListener(locationListener);
    }

    private void addListener(LocationListener locationListener) {
        List<String> providers = locationManager.getAllProviders();
        // A provider is requested only if the device has it and it is enabled; with neither
        // available, no updates arrive. GPS updates come at most every 3000 ms and network ones
        // every 1000 ms, with no minimum distance.
        if (providers.contains(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, locationListener);
        }
        if (providers.contains(LocationManager.NETWORK_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
        }
    }

    public static void removeListener(Context context, LocationListener locationListener) {
        getInstance(context).removeListener(locationListener);
    }


    private void removeListener(LocationListener locationListener) {
        locationManager.removeUpdates(locationListener);
    }

   @Override
    public void onLocationChanged(Location location) {
        //mise a jour des dernieres coordonnes reçus
        if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
            // cas provider NETWORK on garde les coordonnees que si gps pas encore trouvé
            if (lastLocation == null || LocationManager.NETWORK_PROVIDER.equals(lastLocation.getProvider()) || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                lastLocation = location;
                Log.d("GoToRennes", lastLocation.toString());
            }
        }
        else {
            // Any fix not from the network provider, such as GPS, replaces the cached one.
            lastLocation = location;
            Log.d("GoToRennes", lastLocation.toString());
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }


    //la tâche de desactivation

    private class DisableTask extends TimerTask {
        @Override
        public void run() {
            LocationUtils.this.removeListener(LocationUtils.this);
            active = false;
            lastLocation = null; //reinitialisation des dernieres coordonnees
        }
    }
}
