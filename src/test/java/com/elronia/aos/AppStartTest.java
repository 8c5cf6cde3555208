package com.elronia.aos;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationIsCreatedAndTheLauncherComesFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.elronia.aos.ElroNiaApplication", app.getClass().getName());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("com.elronia.aos.ui.SplashActivity", launcher.getComponent().getClassName());
    }
}
