package com.elronia.aos.host;

import com.elronia.aos.standin.AndroidKeyStoreProvider;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Registers the device stand-ins before Robolectric creates the Application (tests and the start). */
public class DeviceStandIns implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreProvider.install();
    }
}
