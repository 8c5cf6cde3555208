// Test-side stand-in setup for the phone's devices: registers the keystore and Health Connect stand-ins and sets ANDROID_ID before each Application.
package com.elronia.aos.host;

import android.health.connect.aidl.IHealthConnectService;
import android.provider.Settings;
import com.elronia.aos.standin.AndroidKeyStoreProvider;
import com.elronia.aos.standin.HealthConnectService;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowServiceManager;

/** Registers the device stand-ins (keystore, the phone's id) before Robolectric creates the Application (tests and the start). */
public class DeviceStandIns implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreProvider.install();
        // The phone's ANDROID_ID (64 bits in hex), which the Application stores and the T&C status is asked for.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID,
                String.format("%016x", new java.security.SecureRandom().nextLong()));
        // Health Connect, built into the platform: an empty store on each start.
        HealthConnectService.clear();
        ShadowServiceManager.addBinderService("healthconnect", IHealthConnectService.class, new HealthConnectService().asService());
    }
}
