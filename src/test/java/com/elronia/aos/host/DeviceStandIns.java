package com.elronia.aos.host;

import android.health.connect.aidl.IHealthConnectService;
import com.elronia.aos.standin.AndroidKeyStoreProvider;
import com.elronia.aos.standin.HealthConnectService;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowServiceManager;

/** Registers the device stand-ins before Robolectric creates the Application (tests and the start). */
public class DeviceStandIns implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreProvider.install();
        // Health Connect, built into the platform: an empty store on each start.
        HealthConnectService.clear();
        ShadowServiceManager.addBinderService("healthconnect", IHealthConnectService.class, new HealthConnectService().asService());
    }
}
